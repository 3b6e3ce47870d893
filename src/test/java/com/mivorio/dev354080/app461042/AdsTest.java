/*
 * Robolectric tests of the ad code. The first shows an ad from an enabled network in a container,
 * idles the main looper until the ad is gone, and then checks that a disabled network adds
 * nothing. The second runs the fallback chain on a slot and checks that the container still holds
 * only that slot.
 */
package com.mivorio.dev354080.app461042;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    /**
     * Builds a network with a fixed enabled flag whose binding returns true, using an existing
     * layout for its view.
     */
    private static AdNetwork network(final boolean enabled) {
        return new AdNetwork() {
            protected boolean isEnabled() { return enabled; }
            protected boolean bindView(Activity activity, View view) { return true; }
            protected int getLayoutId() { return R.layout.actionbar_indeterminate_progress; }
        };
    }

    @Test
    public void shownAdSlidesOutOnASmallScreenAndADisabledNetworkAddsNothing() {
        activity.setContentView(container);
        // Checks the premise of the test: the default Robolectric screen must count as small.
        assertTrue(ScreenUtil.isSmallScreen(activity));
        assertTrue(network(true).showAd(activity, container, SwipeDirection.UP));
        View ad = container.getChildAt(0);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Idles the looper one simulated second at a time, for at most 30 seconds, and stops as
        // soon as the ad is no longer VISIBLE.
        for (int i = 0; i < 30 && ad.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, ad.getVisibility());

        assertFalse(network(false).showAd(activity, container, SwipeDirection.UP));
        // Only the first ad remains, so the disabled network added no view.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void fallbackChainPicksNoNetwork() {
        View slot = new View(activity);
        container.addView(slot);
        AdFallbackChain chain = new AdFallbackChain();
        chain.resetFallbackIndex();
        chain.loadNextFallbackNetwork(activity, slot);
        // The slot is still the first and only child, so no network replaced it or was added
        // beside it.
        assertSame(slot, container.getChildAt(0));
        assertEquals(1, container.getChildCount());
    }
}
