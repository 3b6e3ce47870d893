package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replaces a view in its parent with a freshly inflated layout at the same child index, so sibling
 * order is kept.
 */
public final class ViewSwapper {
	public static View swapWithInflated(final View oldView, final int newLayoutId) {
		if (oldView != null) {
			final LayoutInflater inflater = (LayoutInflater)oldView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (inflater != null) {
				final ViewGroup parentView = (ViewGroup)oldView.getParent();
				if (parentView != null) {
					// Retrieve old view index (so that we put the new view in the same position)
					final int index = parentView.indexOfChild(oldView);
					// Remove old view
					parentView.removeView(oldView);
					// Inflate new view
					View newView = inflater.inflate(newLayoutId, parentView, false);
					// Put the view at the same index
					parentView.addView(newView, index);
					// Return new child view
					return newView;
				}
			}
		}
		// Returns null when the old view is null, has no parent or no inflater is available;
		// nothing is swapped then.
		return null;
	}
	
}
