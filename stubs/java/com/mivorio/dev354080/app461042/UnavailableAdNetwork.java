// Stand-in for an ad service's network: no ad service runs here, so it is never enabled and shows
// nothing, like DisabledAdNetwork.
package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;

abstract class UnavailableAdNetwork extends AdNetwork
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
	protected final int getLayoutId()
	{
		return 0;
	}
}
