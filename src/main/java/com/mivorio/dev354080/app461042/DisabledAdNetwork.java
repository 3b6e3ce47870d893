package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Placeholder network that is never enabled, never shows an ad and reports layout id 0.
 */
public final class DisabledAdNetwork extends AdNetwork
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
