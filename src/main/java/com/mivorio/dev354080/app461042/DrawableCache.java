/*
 * Cache of Drawables keyed by integer id, with lookup, store and presence check.
 */
package com.mivorio.dev354080.app461042;

import android.graphics.drawable.Drawable;

public interface DrawableCache
{
	public Drawable getDrawable(int id);
	public void putDrawable(int id, Drawable drawableArg);
	public boolean containsDrawable(int id);
}
