package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Handler that disables swiping entirely: every check and swipe request reports false.
 */
public final class NoOpSwipeHandler extends AdNetwork {

	@Override
	protected boolean isEnabled() { return false; }
	@Override
	protected boolean canShow(Activity activity, View view) {
		return false;
	}

	@Override
	public boolean showAd(Activity activity, ViewGroup view, SwipeDirection swipe) {
		return false;
	}

	@Override
	protected int getPriority() {
		return 0;
	}

}
