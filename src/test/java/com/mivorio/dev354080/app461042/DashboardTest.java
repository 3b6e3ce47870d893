package com.mivorio.dev354080.app461042;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static int runIntentCalls;

    /** Not an Activity: the launcher calls its runIntent methods instead of starting it. */
    public static class Probe {
        public void runIntent(Activity activity) {
            runIntentCalls++;
        }
    }

    private final Youtube134486 dashboard = Robolectric.buildActivity(Youtube134486.class).setup().get();
    private final ListView list = (ListView) dashboard.findViewById(R.id.dashboard_list);

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsOneRowPerTitleWithSubtitleAndIconFromTheLoader() throws Exception {
        String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
        assertEquals(titles.length, list.getCount());
        View first = row(0);
        assertEquals(titles[0], ((TextView) first.findViewById(R.id.dashboard_title)).getText().toString());
        TextView subtitle = first.findViewById(R.id.dashboard_subtitle);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals(dashboard.getResources().getStringArray(R.array.activity_000_subtitles)[0], subtitle.getText().toString());

        ImageView lastIcon = list.getChildAt(titles.length - 1).findViewById(R.id.dashboard_thumbnail);
        AppDriver.idleUntil(() -> lastIcon.getDrawable() != null);
        assertNotNull(lastIcon.getDrawable());
        IconLoader loader = (IconLoader) field("loader").get(list.getAdapter());
        assertTrue(loader.cache.containsDrawable(titles.length - 1));

        // A row built now takes its icon from the cache at once; an empty subtitle is hidden.
        ((String[]) field("subtitles").get(list.getAdapter()))[1] = "";
        View second = row(1);
        assertNotNull(((ImageView) second.findViewById(R.id.dashboard_thumbnail)).getDrawable());
        assertEquals(View.GONE, second.findViewById(R.id.dashboard_subtitle).getVisibility());
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = DashboardAdapter.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void rowTapStartsItsActivityAndOtherClassNamesAreHandled() {
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Youtube134485.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        ActivityLauncher.launchActivity(dashboard, "NoSuchScreen", "Missing");
        runIntentCalls = 0;
        ActivityLauncher.launchActivity(dashboard, "DashboardTest$Probe", "Probe");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(1, runIntentCalls);
    }
}
