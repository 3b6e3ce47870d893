/*
 * Sets the view to GONE when the animation ends, so it no longer takes up layout space. The start
 * and repeat callbacks do nothing.
 */
package com.mivorio.dev354080.app461042;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view once its slide-out animation ends.
 */
final class ViewAnimationListener implements Animation.AnimationListener
{
	private final View view;
	
	ViewAnimationListener(View view)
	{
		this.view = view;
	}
	
	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		view.setVisibility(View.GONE);
	}
}
