// Stand-in for the interstitial ad service's manager: no ad service runs here, so it never holds
// an interstitial and its callbacks have nothing to act on.
package com.mivorio.dev354080.app461042;

final class InterstitialManager
{
	Object interstitial;
	
	void onClosed()
	{
	}
	
	void onLoadFinished()
	{
	}
	
	void onLoadFailed()
	{
	}
}
