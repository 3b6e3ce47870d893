package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Placeholder tertiary network; it always reports disabled and refuses to show, with layout id 0.
 */
public final class DisabledTertiaryAdNetwork extends AdNetwork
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
