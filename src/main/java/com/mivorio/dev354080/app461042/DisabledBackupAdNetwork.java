package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Placeholder backup network; every query answers false and layout id is 0, so it never shows
 * anything.
 */
public final class DisabledBackupAdNetwork extends AdNetwork
{
	@Override
	protected final boolean isEnabled()
	{
		return false;
	}
	
	@Override
	protected final boolean bindView(Activity activity, View ad_view)
	{
		return false;
	}
	
	@Override
	public final boolean showAd(final Activity activity, ViewGroup view, SwipeDirection dir)
	{
		return false;
	}
	
	@Override
	protected final int getLayoutId()
	{
		return 0;
	}
}
