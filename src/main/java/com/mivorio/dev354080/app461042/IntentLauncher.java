/*
 * Holds an activity and an intent as a Runnable, so a launch can be posted and started later, as
 * LaunchQueue does.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the intent from the activity when run.
 */
final class IntentLauncher implements Runnable
{
	private final Activity activity;
	private final Intent intent;
	
	IntentLauncher(Activity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}
	
	@Override
	public final void run()
	{
		activity.startActivity(intent);
	}
}
