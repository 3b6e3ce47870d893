/*
 * Runs the app end to end under Robolectric with native graphics at a fixed 480x800 mdpi size. It
 * starts YouTubeStandIn from the chosen data file, builds the dashboard, waits for the last
 * laid-out row's thumbnail, and then prints the dashboard and saves it. With the row property set,
 * it opens that row's feed screen and runs the service it started. It waits for entries or an
 * error toast and then for each laid-out thumbnail, and prints and saves the feed too.
 */
package com.mivorio.dev354080.app461042;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.YouTubeStandIn;

/**
 * Starts the app: mvn test -Dtest=AppStart [-Drow=N] [-Dyoutube.data=FILE]. Prints the dashboard
 * (and with -Drow the feed screen of that row) and saves each screen as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Uses the sample data when youtube.data is unset.
        YouTubeStandIn standIn = AppDriver.startStandIn(System.getProperty("youtube.data", "stubs/youtube-data.json"));
        System.out.println("YouTube Data API stand-in at " + standIn.rootUrl());
        Activity dashboard = Robolectric.buildActivity(Youtube134486.class).setup().get();
        ListView rows = dashboard.findViewById(R.id.dashboard_list);
        // Waits only on the last laid-out row's thumbnail; earlier rows are not checked.
        AppDriver.idleUntil(() -> ((ImageView) rows.getChildAt(rows.getChildCount() - 1)
                .findViewById(R.id.dashboard_thumbnail)).getDrawable() != null);
        // A 0 stands for a third text column the dashboard lacks, and print skips it.
        print(dashboard, rows, R.id.dashboard_title, R.id.dashboard_subtitle, 0);
        AppDriver.savePng(dashboard, "dashboard.png");

        String row = System.getProperty("row");
        if (row != null) {
            Activity feed = AppDriver.openRow(dashboard, Integer.parseInt(row));
            AppDriver.runStartedService();
            ListView entries = feed.findViewById(R.id.feed_list);
            // Either outcome ends the wait: rows have arrived, or the service showed a failure
            // toast.
            AppDriver.idleUntil(() -> entries.getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
            // With no rows laid out, thumbnailsArrived is true at once.
            AppDriver.idleUntil(() -> thumbnailsArrived(entries));
            // Picasso fades a downloaded image in over 200 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // The toast is only printed, and the run goes on to print and save the feed.
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                System.out.println("Toast: " + toast);
            }
            print(feed, entries, R.id.entry_title, R.id.entry_description, R.id.entry_date);
            AppDriver.savePng(feed, "feed-" + row + ".png");
        }
        standIn.stop();
    }

    private static boolean thumbnailsArrived(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out rows are checked, so rows scrolled off screen don't hold up the wait.
            if (((ImageView) list.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void print(Activity activity, ListView list, int... textIds) {
        // getCount is the adapter's total, which can be more than the laid-out rows printed below.
        System.out.println("== " + activity.getTitle() + " (" + list.getCount() + " rows)");
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder line = new StringBuilder(" *");
            for (int id : textIds) {
                // An id of 0, a view missing from the row, or a view that isn't VISIBLE adds
                // nothing to the line.
                TextView text = id != 0 ? list.getChildAt(i).findViewById(id) : null;
                if (text != null && text.getVisibility() == View.VISIBLE) {
                    line.append(" | ").append(text.getText());
                }
            }
            System.out.println(line);
        }
    }
}
