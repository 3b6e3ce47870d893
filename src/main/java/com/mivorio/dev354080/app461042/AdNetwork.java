/*
 * Base for ad sources: subclasses report whether they are enabled, name a layout and bind it, and
 * showAd inflates that layout, lets the subclass bind it and adds it to the caller's container. On
 * a small screen, a swipe UP or DOWN also makes the added view slide away by its own height 20
 * seconds later. The start, onResume, pause and destroy hooks do nothing here, so a subclass
 * overrides only the ones it needs.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Base for an ad source. Subclasses supply availability, the layout and the binding; showAd()
 * inflates the ad and adds it to the container.
 */
public abstract class AdNetwork {

    AdFallbackListener listener;

    boolean active = false;

    private boolean animating = false;

    protected void start(Activity activity) {
    }

    protected abstract boolean isEnabled();

    protected abstract boolean bindView(Activity activity, View view);

    /**
     * Returns true only when a view was inflated and added. A null activity or container, a
     * disabled network or a failed inflation leaves the container untouched and returns false.
     * swipeDirection must not be null, because a switch on a null enum throws.
     */
    public boolean showAd(Activity activity, ViewGroup adContainer, SwipeDirection swipeDirection) {
        boolean success = false;
        if (activity != null && adContainer != null) {

            LayoutInflater inflator = activity.getLayoutInflater();

            final int layoutId = getLayoutId();
            View child = null;
            if (isEnabled() && inflator != null) {
                // With a null root, the layout_ attributes on the layout's root view are ignored,
                // and addView then gives the view the container's default layout params.
                child = inflator.inflate(layoutId, null);
                if (child != null) {
                    bindView(activity, child);
                }
            }

            if (child != null) {
                adContainer.addView(child);

                switch (swipeDirection) {
                    case UP:
                        if (ScreenUtil.isSmallScreen(activity)) {
                            // The slide moves the view from 0 to -1 of its own height, so it goes
                            // upward, and the DOWN branch mirrors it with +1. The no-argument
                            // Handler uses the calling thread's looper, so showAd must run on a
                            // looper thread such as the UI thread.
                            Handler handler = new Handler();
                            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1.0f));

                            anim.setAnimationListener(new ViewAnimationListener(child));
                            handler.postDelayed(new AnimationStarter(child, anim), 20000);
                        }
                        break;
                    case DOWN:
                        if (ScreenUtil.isSmallScreen(activity)) {
                            Handler handler = new Handler();
                            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1.0f));

                            anim.setAnimationListener(new ViewAnimationListener(child));
                            handler.postDelayed(new AnimationStarter(child, anim), 20000);
                        }
                        break;
                    default:
                        break;
                }

                success = true;
            }
        }

        return success;
    }

    protected abstract int getLayoutId();

    protected void onResume(Activity activity) {
    }

    protected void pause(Activity activity) {
    }

    protected void destroy(Activity activity) {
    }

}
