/*
 * Callback that receives a Drawable once it has been loaded.
 */
package com.mivorio.dev354080.app461042;

import android.graphics.drawable.Drawable;

public interface DrawableTarget
{
	public void onDrawableLoaded(Drawable drawable);
}
