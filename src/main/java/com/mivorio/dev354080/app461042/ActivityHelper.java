/*
 * Has the ad fallback chain prepare its networks.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;

public final class ActivityHelper
{
	static void init(Activity activity)
	{
		AdFallbackChain.prepareNetworks();
	}
}
