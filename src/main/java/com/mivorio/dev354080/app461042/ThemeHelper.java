/*
 * Reads a screen's theme and parent name from its manifest entry through the package manager, and
 * applies themes and home-button settings to an ActionBarSherlock bar. A component that can't be
 * found gives theme 0 or a null parent name.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Theme and action bar settings of a screen, read from its manifest entry.
 */
public final class ThemeHelper
{
	private static ActivityInfo getActivityInfo(Activity activity)
	{
		try
		{
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Both callers turn this null into theme 0 or a null parent name.
			return null;
		}
	}
	
	static int getTheme(Activity activity)
	{
		ActivityInfo info = getActivityInfo(activity);
		return info != null ? info.getThemeResource() : 0;
	}
	
	static String getParentActivityName(Activity activity)
	{
		ActivityInfo info = getActivityInfo(activity);
		return info != null ? info.parentActivityName : null;
	}
	
	static void styleActionBar(ActionBar bar, boolean useLogo, boolean homeAsUp)
	{
		bar.setDisplayUseLogoEnabled(useLogo);
		bar.setDisplayHomeAsUpEnabled(homeAsUp);
	}
	
	static void applyTheme(Activity activity, ActionBar bar, int theme)
	{
		// Theme 0 means none was found and is skipped. The bar only decides whether the call is
		// made; the theme is set on the activity.
		if (bar != null && theme != 0)
		{
			activity.setTheme(theme);
		}
	}
	
	static void applyTheme(ActionBar bar, int theme)
	{
		if (bar != null && theme != 0)
		{
			// This overload sets the theme on the bar's themed context, not on the activity.
			bar.getThemedContext().setTheme(theme);
		}
	}
	
	/**
	 * Home goes back to the parent screen by finishing this one.
	 */
	static boolean handleOptionsItem(Activity activity, MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			activity.finish();
			return true;
		}
		// Returning false leaves every item other than Home to the caller's own handling.
		return false;
	}
}
