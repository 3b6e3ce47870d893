/*
 * Formats the current time and parses stored dates through formats shared by DateFormatCache, and
 * renders a date as relative text counted in minutes or more. Text that doesn't fit the expected
 * format comes back as null instead of an exception.
 */
package com.mivorio.dev354080.app461042;

import java.text.ParseException;
import java.util.Date;

/**
 * Dates as the feeds store them: last_update in CURRENT_FORMAT, pubdate as RFC 3339 text.
 */
final class DateUtils {

    private static final String CURRENT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String PUBDATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    static String getCurrentDate() {
        return DateFormatCache.getFormat(CURRENT_FORMAT, false).format(new Date());
    }

    static Date parse(String text) {
        return parse(text, CURRENT_FORMAT);
    }

    static Date parseDate(String text) {
        return parse(text, PUBDATE_FORMAT);
    }

    /**
     * Both public parse methods end here, so callers of either must check for null.
     */
    private static Date parse(String text, String format) {
        try {
            return DateFormatCache.getFormat(format, false).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Relative text such as "5 minutes ago".
     */
    static CharSequence formatRelativeTime(Date date, Date now) {
        // MINUTE_IN_MILLIS is the minimum resolution, so a gap of under a minute is still reported
        // in minutes.
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS);
    }
}
