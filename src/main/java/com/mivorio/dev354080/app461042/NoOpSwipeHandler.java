package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad network that does nothing: every check and show request reports false.
 */
public final class NoOpSwipeHandler extends AdNetwork {

	@Override
	protected boolean isEnabled() { return false; }
	@Override
	protected boolean bindView(Activity activity, View view) {
		return false;
	}

	@Override
	public boolean showAd(Activity activity, ViewGroup view, SwipeDirection swipe) {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

}
