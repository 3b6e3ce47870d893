package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;

/**
 * Told when an ad slot should start over or try the next network in the fallback order.
 */
public interface AdFallbackListener
{
	public void resetFallbackIndex();
	/**
	 * Tries the next network in the order to fill the given view.
	 */
	public void loadNextFallbackNetwork(Activity activity, View view);
}
