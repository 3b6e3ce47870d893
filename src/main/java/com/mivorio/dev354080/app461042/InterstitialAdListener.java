package com.mivorio.dev354080.app461042;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener
{
	final InterstitialManager owner;
	
	InterstitialAdListener(InterstitialManager parent)
	{
		owner = parent;
	}
	
	@Override
    public final void onAdClosed()
	{
		// The reference is dropped before onClosed runs, so the owner sees no interstitial during
		// its close handling.
		owner.interstitial = null;
		
		// The pending context is cleared, so a later close never reuses a stale one.
		InterstitialHelperBase.pendingContext = null;
		owner.onClosed();
	}
	
	@Override
    public final void onAdFailedToLoad(int i)
	{
		// Loading is marked finished before the failure callback, so onLoadFailed may start a new
		// load.
		owner.onLoadFinished();
		owner.interstitial = null;
		owner.onLoadFailed();
	}
	
	@Override
    public final void onAdLoaded()
	{
		owner.onLoadFinished();
	}
}
