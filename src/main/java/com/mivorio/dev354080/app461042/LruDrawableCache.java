/*
 * Implements DrawableCache on Picasso's LruCache, storing Bitmaps under the decimal string of the
 * id; for example, id 42 is kept under key "42". putDrawable turns any Drawable into a Bitmap.
 * getDrawable wraps the stored Bitmap in a new BitmapDrawable using the resources of a weakly held
 * Context, and returns null if either is missing.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache
{
	private final LruCache bitmapCache;
	private WeakReference<Context> contextRef = null;
	
	public LruDrawableCache(Context context)
	{
		bitmapCache = new LruCache(context);
		
		// Store a weak ref to the current context.
		contextRef = new WeakReference<Context>(context);
	}
	
	@Override
	public final Drawable getDrawable(int id)
	{
		final LruCache cache = bitmapCache;
		Bitmap bitmap = cache.get(Integer.toString(id));
		
		Resources resources = null;
		if (contextRef != null)
		{
			Context context = contextRef.get();
			if (context != null)
				resources = context.getResources();
		}
		return bitmap != null && resources != null ? new BitmapDrawable(resources, bitmap) : null;
	}
	
	@Override
	public final void putDrawable(int id, Drawable drawableArg)
	{
		final LruCache cache = bitmapCache;
		
		Bitmap bitmap = null;
		if (drawableArg instanceof BitmapDrawable)
			bitmap = ((BitmapDrawable)drawableArg).getBitmap();
		else
		{
			// Non-bitmap drawables are drawn at their intrinsic size. A size of 0 or -1 (no
			// intrinsic size) is raised to 1 because createBitmap rejects non-positive sizes; for
			// example, a ColorDrawable reporting -1 by -1 becomes a 1x1 bitmap.
			int width = drawableArg.getIntrinsicWidth();
			if (width <= 0)
				width = 1;
			
			int height = drawableArg.getIntrinsicHeight();
			if (height <= 0)
				height = 1;
			
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			
			drawableArg.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawableArg.draw(canvas);
		}
		
		// getBitmap can return null for a BitmapDrawable with no bitmap, and then nothing is
		// stored.
		if (bitmap != null)
			cache.set(Integer.toString(id), bitmap);
	}
	
	@Override
	public final boolean containsDrawable(int id)
	{
		final LruCache cache = bitmapCache;
		// No Context is needed here, so this can report true while getDrawable returns null after
		// the Context is gone.
		return cache.get(Integer.toString(id)) != null;
	}
}
