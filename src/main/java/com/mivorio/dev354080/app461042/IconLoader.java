/*
 * Holds a weak reference to an icon TypedArray, with a weak Context, a DrawableCache, a list of
 * entries, and an IconLoadTask wrapped in a Thread that is not started here. The constructor
 * obtains the array and recycleIcons recycles it if it is still reachable. reloadIcons recycles
 * the array, then obtains it again from iconsResId unless resources is null.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader
{
	final DrawableCache cache;
	WeakReference<Context> contextRef = null;
	
	/**
	 * new Handler() binds to the calling thread's Looper, so the constructor must run on a thread
	 * that has one.
	 */
	final Handler handler = new Handler();
	final IconLoadTask loadTask = new IconLoadTask(this);
	Thread workerThread = new Thread(loadTask);
	
	final ArrayList<IconEntry> entries;
	
	/**
	 * Local storage for app icons.
	 */
	WeakReference<TypedArray> iconsRef = null;
	private int iconsResId = 0; // Will be R.array.ID of current TypedArray.
	
	IconLoader(DrawableCache cacheArg, Context context)
	{
		cache = cacheArg;
		entries = new ArrayList<IconEntry>();
		
		iconsResId = R.array.activity_000_icons;
		
    	// Store the context.
    	contextRef = new WeakReference<Context>(context);
    	
		final Resources resources = context.getResources();
		if (resources != null)
			iconsRef = new WeakReference<TypedArray>(resources.obtainTypedArray(R.array.activity_000_icons));
	}
	
	public final void recycleIcons()
	{
		if (iconsRef != null)
		{
			TypedArray icons = iconsRef.get();
			if (icons != null)
			{
				icons.recycle();
			}
		}
	}
	
	public final void reloadIcons(Resources resources)
	{
		recycleIcons();
		if (resources != null)
			iconsRef = new WeakReference<TypedArray>(resources.obtainTypedArray(iconsResId));
	}
}
