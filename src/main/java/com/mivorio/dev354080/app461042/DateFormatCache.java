/*
 * Hands out SimpleDateFormat objects, which are not thread-safe, from a per-thread map held
 * through a soft reference. Each thread reuses its own instances, and the garbage collector may
 * drop the map under memory pressure. Every format is set to UTC.
 */
package com.mivorio.dev354080.app461042;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {

    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> cache = new SoftMapThreadLocal();

    public static SimpleDateFormat getFormat(String format, boolean local) {
        SimpleDateFormat sdf;
        Map<String, SimpleDateFormat> formats = cache.get().get();
        // The soft reference was cleared, so a new map replaces it for this thread.
        if (formats == null) {
            formats = new HashMap<String, SimpleDateFormat>();
            cache.set(new SoftReference<Map<String, SimpleDateFormat>>(formats));
        }
        // The key is the pattern and the locale choice, so each choice keeps its own format.
        String key = (local ? "local:" : "us:") + format;
        if ((sdf = formats.get(key)) == null) {
            if (local) {
                sdf = new SimpleDateFormat(format, Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat(format, Locale.US);
            }
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            formats.put(key, sdf);
        }

        return sdf;
    }

}
