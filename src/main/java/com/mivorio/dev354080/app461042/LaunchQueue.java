package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Posts launches to the main thread, so a launch never runs inside the click that asked for it.
 */
final class LaunchQueue
{
	private static Handler handler;
	
	static void prepare()
	{
		// Creates the handler once; later calls keep it.
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * prepare must have run first, or handler is still null.
	 */
	static void enqueue(Activity activity, IntentLauncher launcher)
	{
		handler.post(launcher);
	}
}
