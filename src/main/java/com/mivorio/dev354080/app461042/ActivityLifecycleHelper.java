package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks of the feed screens: they drive the ad networks and give the content an ad slot.
 */
public final class ActivityLifecycleHelper
{
	static void onStart(Activity activity)
	{
		AdFallbackChain.startNetworks(activity);
	}
	
	/**
	 * Resume, stop and back do nothing here; networks start on start, pause on pause and go on
	 * destroy.
	 */
	static void onResume(Activity activity)
	{
	}
	
	static void onPause(Activity activity)
	{
		AdFallbackChain.pauseNetworks(activity);
	}
	
	static void onStop(Activity activity)
	{
	}
	
	static void onDestroy(Activity activity)
	{
		AdFallbackChain.destroyNetworks(activity);
	}
	
	static void onBackPressed(Activity activity)
	{
	}
	
	/**
	 * Adds an ad slot below the content and asks the fallback chain for a network to fill it.
	 */
	static void setupContentLayout(Activity activity, LinearLayout content)
	{
		View adSlot = new FrameLayout(activity);
		content.addView(adSlot);
		// Each call gets its own chain, so slots never share a fallback position.
		AdFallbackChain chain = new AdFallbackChain();
		// Starts the fallback order over before the first load.
		chain.resetFallbackIndex();
		chain.loadNextFallbackNetwork(activity, adSlot);
	}
}
