/*
 * Opens a target named relative to the app's package. An Activity subclass is launched through
 * LaunchQueue with a CLEAR_TOP Intent; any other class is instantiated, and each of its declared
 * runIntent methods is called with the activity. Missing classes and creation or access failures
 * are silently ignored.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher
{
	public static void launchIntent(Activity activity, final Intent intent)
	{
		LaunchQueue.prepare();
		LaunchQueue.enqueue(activity, new IntentLauncher(activity, intent));
	}
	
	public static void launchActivity(Activity activity, String className, String clickableName)
	{
    	// For example, package a.b and className ui.Main give a.b.ui.Main.
    	String fullName = activity.getPackageName() + "." + className;
    	
		try
		{
			Class<?> cls = Class.forName(fullName);
			
			if (Activity.class.isAssignableFrom(cls))
			{
		    	Intent intent = new Intent(activity, cls);
		    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	launchIntent(activity, intent);
			}
			else
			{
				Object instance = cls.newInstance();
				Method[] methods = cls.getDeclaredMethods();
				for (Method method : methods)
				{
					if (!method.getName().equals("runIntent"))
						continue;
					
					try
					{
						method.invoke(instance, activity);
					}
					catch (InvocationTargetException e)
					{
					}
				}
			}
		}
		catch (ClassNotFoundException e)
		{
		}
		catch (InstantiationException e)
		{
		}
		catch (IllegalAccessException e)
		{
		}
    }
}
