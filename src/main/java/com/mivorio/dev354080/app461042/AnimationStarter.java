/*
 * Starts a stored Animation on a view when run. The view is held weakly, and nothing happens if it
 * has been collected or is GONE.
 */
package com.mivorio.dev354080.app461042;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable
{
	private final WeakReference<View> viewRef;
	private final Animation mAnimation;
	
	public AnimationStarter(View view, Animation animation)
	{
		viewRef = new WeakReference<View>(view);
		mAnimation = animation;
	}
	
	@Override
	public final void run()
	{
		View view = viewRef.get();
		Animation animation = mAnimation;
		if (view != null && animation != null)
		{
			if (view.getVisibility() != View.GONE)
			{
				view.startAnimation(animation);
			}
		}
	}
}
