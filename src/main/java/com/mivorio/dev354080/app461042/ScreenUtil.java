/*
 * Classifies the display as small when its height is at most 500 pixels, taking metrics from an
 * activity's default display or otherwise from the context's resources; a null context always
 * yields false.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtil {
	// Return whether the screen is small (height <= 500 pixels)
	public static boolean isSmallScreen(final Context context) {
		boolean smallScreen = false;
		// Get Display Metrics
		DisplayMetrics metrics = new DisplayMetrics();
		if (context != null) {
			if (context instanceof Activity) {
				((Activity)context).getWindowManager()
								   .getDefaultDisplay()
								   .getMetrics(metrics);
			}
			else {
				Resources resources = context.getResources();
				// If resources are null, these fresh metrics keep a zero height, so 0 <= 500 marks
				// the screen small.
				metrics = new DisplayMetrics();
				if (resources != null) {
					metrics = resources.getDisplayMetrics();
				}
			}
		}
		if (context != null) {
			if (metrics != null) {
				smallScreen = (metrics.heightPixels <= 500);
			}
		}
		return smallScreen;
	}
}
