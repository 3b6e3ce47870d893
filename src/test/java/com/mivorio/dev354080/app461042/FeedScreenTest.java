package com.mivorio.dev354080.app461042;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule standIn = AppDriver.sampleStandIn();

    private <T extends YouTubeActivityBase> ActivityController<T> openFeed(Class<T> screen) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        AppDriver.runStartedService();
        return controller;
    }

    private static String title(YouTubeActivityBase feed, int position) {
        ListView list = feed.getListView();
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.entry_title)).getText().toString();
    }

    private static void pull(ListView list) {
        long start = SystemClock.uptimeMillis();
        float end = 10 + 100 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, 10, end, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 150, MotionEvent.ACTION_UP, 10, end, 0));
    }

    private static int thumbnailPixel(ListView list, int row) {
        View view = list.getChildAt(row);
        Drawable image = view == null ? null : ((ImageView) view.findViewById(R.id.thumbnail)).getDrawable();
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap().getPixel(1, 1) : 0;
    }

    @Test
    public void feedsFillFromSearchPlaylistAndChannelUploads() throws Exception {
        YouTubeActivityBase search = openFeed(Youtube134483.class).get();
        assertEquals(3, search.getListView().getCount());
        assertEquals("Acoustic guitar tone", title(search, 0));
        // A row shows its video's own thumbnail, and the default where the video has none.
        ListView rows = search.getListView();
        AppDriver.idleUntil(() -> thumbnailPixel(rows, 0) != 0 && thumbnailPixel(rows, 2) != 0);
        assertEquals(0xFF2A9D8F, thumbnailPixel(rows, 0));
        Drawable fallback = app.getDrawable(R.drawable.youtube_feed_default);
        assertEquals(((BitmapDrawable) fallback).getBitmap().getPixel(0, 0), thumbnailPixel(rows, 2));

        ActivityController<Youtube134484> lessons = openFeed(Youtube134484.class);
        YouTubeActivityBase playlist = lessons.get();
        assertEquals(2, playlist.getListView().getCount());
        assertEquals("Lesson 2: first chords", title(playlist, 0));

        YouTubeActivityBase uploads = openFeed(Youtube134485.class).get();
        assertEquals(2, uploads.getListView().getCount());
        assertEquals("Mixing a live set", title(uploads, 0));

        // Back on the first screen, a refresh still syncs its own feed, not the one opened last.
        lessons.pause().resume();
        lessons.get().refresh(true);
        AppDriver.runStartedService();
        assertEquals("Lesson 2: first chords", title(playlist, 0));
    }

    @Test
    public void refreshRunsWhenForcedOrStaleAndNeverTwiceAtOnce() throws Exception {
        ActivityController<Youtube134487> controller = openFeed(Youtube134487.class);
        Youtube134487 feed = controller.get();
        assertNotNull(feed.getAdapter());

        // Within 5 minutes of the last update, an automatic refresh starts nothing.
        controller.pause().resume();
        assertNull(shadowOf(app).getNextStartedService());

        // The menu forces one; a second request while it runs is dropped.
        feed.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.refresh));
        feed.refresh(true);
        Intent forced = shadowOf(app).getNextStartedService();
        assertNotNull(forced);
        assertNull(shadowOf(app).getNextStartedService());
        AppDriver.runService(forced);
        assertEquals(2, feed.getListView().getCount());

        // A pull down at the top of the list forces one too; a second pull before the feed has
        // loaded starts nothing, a pull after it does.
        pull(feed.getListView());
        Intent pulled = shadowOf(app).getNextStartedService();
        assertNotNull(pulled);
        pull(feed.getListView());
        assertNull(shadowOf(app).getNextStartedService());
        AppDriver.runService(pulled);
        assertEquals(2, feed.getListView().getCount());
        pull(feed.getListView());
        Intent again = shadowOf(app).getNextStartedService();
        assertNotNull(again);
        AppDriver.runService(again);

        // Once the last update is older than 5 minutes, an automatic refresh runs again.
        ContentValues values = new ContentValues();
        values.put("last_update", DateFormatCache.getFormat("yyyy-MM-dd HH:mm:ss", false)
                .format(new Date(System.currentTimeMillis() - 6 * 60 * 1000)));
        app.getContentResolver().update(ChannelsContract.channelsUri, values, "_id = ?", new String[] { "" + feed.channelId });
        controller.pause().resume();
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tapOpensTheVideoAndLongPressSharesIt() throws Exception {
        Youtube134484 feed = openFeed(Youtube134484.class).get();
        ListView list = feed.getListView();

        list.performItemClick(null, 0, 0);
        assertEquals(Uri.parse("http://www.youtube.com/watch?v=lsn0002"), shadowOf(feed).getNextStartedActivity().getData());

        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:lsn0002"));
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "player";
        player.activityInfo.name = "Player";
        shadowOf(feed.getPackageManager()).addResolveInfoForIntent(app, player);
        list.performItemClick(null, 0, 0);
        Intent played = shadowOf(feed).getNextStartedActivity();
        assertEquals(app.getData(), played.getData());
        assertEquals("lsn0002", played.getStringExtra("VIDEO_ID"));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.youtube.com/watch?v=lsn0001: ", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
