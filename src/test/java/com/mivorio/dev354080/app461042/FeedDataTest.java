package com.mivorio.dev354080.app461042;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FeedDataTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String pubdate(long millis) {
        return DateFormatCache.getFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", false).format(new Date(millis));
    }

    private String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void entryRowsShowTitleDescriptionAndRelativeDate() {
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "title", "video_id", "description", "pubdate", "thumb" });
        cursor.addRow(new Object[] { 1, "Tunings &amp; <b>slide</b>", "v1", "  Three tunings", pubdate(System.currentTimeMillis() - 5 * 60 * 1000), "file:///none.jpg" });
        cursor.addRow(new Object[] { 2, "Same", "v2", "Same", "not a date", "file:///none.jpg" });
        cursor.addRow(new Object[] { 3, "Empty", "v3", "", "", "file:///none.jpg" });
        EntryCursorAdapter adapter = new EntryCursorAdapter(app, cursor, null, R.layout.youtube_feed_entry);
        FrameLayout parent = new FrameLayout(app);

        View row = adapter.getView(0, null, parent);
        assertEquals("Tunings & slide", text(row, R.id.entry_title));
        assertEquals("Three tunings", text(row, R.id.entry_description));
        assertEquals("5 minutes ago", text(row, R.id.entry_date));

        row = adapter.getView(1, row, parent);
        assertEquals(null, text(row, R.id.entry_description));
        assertEquals("", text(row, R.id.entry_date));

        row = adapter.getView(2, null, parent);
        assertEquals(null, text(row, R.id.entry_description));
        assertEquals("", text(row, R.id.entry_date));
    }

    private long insertFeed(ContentResolver resolver, String url, int entries) {
        ContentValues channel = new ContentValues();
        channel.put("title", url);
        channel.put("link", url);
        Uri first = resolver.insert(ChannelsContract.channelsUri, channel);
        assertEquals(first, resolver.insert(ChannelsContract.channelsUri, channel));
        long channelId = ContentUris.parseId(first);
        for (int i = 0; i < entries; i++) {
            ContentValues entry = new ContentValues();
            entry.put("channel_id", channelId);
            entry.put("pubdate", pubdate(i * 1000L));
            entry.put("thumb", "file:///thumb" + i + ".jpg");
            resolver.insert(EntriesContract.entriesUri, entry);
        }
        return channelId;
    }

    private static Cursor entries(ContentResolver resolver, long channelId) {
        return resolver.query(EntriesContract.entriesUri, new String[] { "pubdate" }, "channel_id = ?", new String[] { "" + channelId }, null);
    }

    @Test
    public void openingTheDatabaseKeepsTheNewest100OfAChannelWithMoreThan200() {
        ContentResolver resolver = app.getContentResolver();
        long big = insertFeed(resolver, "big", 201);
        long full = insertFeed(resolver, "full", 200);

        new FeedDatabaseHelper(app).close();

        Cursor kept = entries(resolver, big);
        assertEquals(100, kept.getCount());
        kept.moveToFirst();
        assertEquals(pubdate(200 * 1000L), kept.getString(0));
        kept.moveToLast();
        assertEquals(pubdate(101 * 1000L), kept.getString(0));
        assertEquals(200, entries(resolver, full).getCount());
    }
}
