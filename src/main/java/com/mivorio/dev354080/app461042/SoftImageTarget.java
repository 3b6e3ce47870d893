/*
 * Sets a loaded Drawable on an ImageView only if the view is still reachable and its tag is the
 * Integer given at construction. The tag is then cleared, so a view retagged with another value is
 * left alone and a repeated delivery is ignored.
 */
package com.mivorio.dev354080.app461042;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class SoftImageTarget implements DrawableTarget
{
	private final SoftReference<ImageView> viewRef;
	private final int tag;
	
	public SoftImageTarget(ImageView view, int tagArg)
	{
		viewRef = new SoftReference<ImageView>(view);
		tag = tagArg;
	}
	
	@Override
	public final void onDrawableLoaded(Drawable drawable)
	{
		ImageView view = viewRef.get();
		if (view != null)
		{
			Object tagObj = view.getTag();
			if (tagObj != null)
			{
				if (tagObj instanceof Integer)
				{
					if (((Integer)tagObj).intValue() == tag)
					{
						view.setTag(null);
						view.setImageDrawable(drawable);
					}
				}
			}
		}
	}
}
