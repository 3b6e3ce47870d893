/*
 * Decides on the first call, then reuses, whether Home acts as Up: true if the drawer indicator
 * isn't "none" or a parent activity exists.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;

public final class HomeUpHelper {
	
	private boolean homeAsUpResult;
	private boolean initialized;

	public final boolean shouldUseHomeAsUp(Activity activity, String drawerIndicator) {
		if(!initialized) {
			homeAsUpResult = false;
			if(!"none".equals(drawerIndicator) || ThemeHelper.getParentActivityName(activity) != null)
				homeAsUpResult = true;
			initialized = true;
		}
		
		return homeAsUpResult;
	}
}
