package com.mivorio.dev354080.app461042;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows progress when the service announces that it is starting this activity's feed.
 */
public class YouTubeActivityBase$YouTubeStartReceiver extends BroadcastReceiver {
	final YouTubeActivityBase activity;
	
	public YouTubeActivityBase$YouTubeStartReceiver(YouTubeActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("URL");
		// Starts for other feed URLs are ignored.
		if (url != null && url.equals(activity.feedUrl)) {
			activity.showProgress();
		}
	}
}
