// Stand-in for the interstitial ad service's helper: it only keeps the context an ad was asked for.
package com.mivorio.dev354080.app461042;

import android.content.Context;

class InterstitialHelperBase
{
	static Context pendingContext;
}
