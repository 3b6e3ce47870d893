package com.mivorio.dev354080.app461042;

import static android.provider.BaseColumns._ID;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by refreshFeed for the feed-processed broadcast. It unregisters itself once the
 * refresh finishes.
 */
public class YouTubeActivityBase$YouTubeResponseReceiver extends BroadcastReceiver {
	final YouTubeActivityBase activity;
	
	public YouTubeActivityBase$YouTubeResponseReceiver(YouTubeActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("URL");
		boolean starting = intent.getBooleanExtra("STARTING", false);
		if (intent.getAction().equals("com.mivorio.dev354080.app461042.intent.action.FEED_STARTING")) {
			activity.showProgress();
		}
		else {
			// Broadcasts for other feeds are ignored. This matches against the activity's own
			// feedUrl.
			if (url != null && url.equals(activity.feedUrl)) {
				if (starting) {
					activity.showProgress();
				}
				else {
					activity.hideProgress();
					// Requery and swap the new cursor into the adapter so the list shows the
					// refreshed rows.
					activity.loadVideos();

					EntryCursorAdapter adapter = activity.getAdapter();
					if (adapter != null) {
						adapter.changeCursor(activity.videoCursor);
						adapter.notifyDataSetChanged();						
					}
					// Clearing the receiver lets refreshFeed start new refreshes.
					activity.unregisterResponseReceiver();
					
					//update the last updated status for this site
					String updateTime = DateUtils.getCurrentDate();
					
					ContentResolver cr = activity.getContentResolver();
			        ContentValues liValues = new ContentValues();
			        // last_update is stamped only on completion, which starts the 5-minute window.
			        liValues.put("last_update", updateTime);
			        cr.update(ChannelsContract.channelsUri, liValues, _ID + "=?", new String[] { activity.channelId + "" });
				}
			}
		}
	}
}
