/*
 * Handles each start intent on the IntentService worker thread. It reads the feed URL and the
 * channel id extras and broadcasts the start. It then picks a YouTubeSync method by the URL's last
 * path segment, which writes through the content resolver. Last, it broadcasts completion with the
 * same URL.
 */
package com.mivorio.dev354080.app461042;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Syncs one feed into the provider. The feed URL's last path segment names the YouTube Data API
 * call. Broadcasts FEED_STARTING before and FEED_PROCESSED after, and toasts a failure.
 */
public class YouTubeService extends IntentService {

	static final String ACTION_FEED_STARTING = "com.mivorio.dev354080.app461042.intent.action.FEED_STARTING";
	static final String ACTION_FEED_PROCESSED = "com.mivorio.dev354080.app461042.intent.action.FEED_PROCESSED";

	public YouTubeService() {
		super("YouTubeService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("URL");
		// Defaults to -1 when the extra is absent and is passed to the sync unchanged.
		long channelId = intent.getLongExtra("CHANNEL_ID", -1);

		Intent starting = new Intent(ACTION_FEED_STARTING);
		starting.putExtra("URL", url);
		sendBroadcast(starting);

		YouTubeSync sync = new YouTubeSync(this);
		Uri feedUri = Uri.parse(url);
		String call = feedUri.getLastPathSegment();
		boolean success = false;
		// A segment that matches none of the three names leaves success false, so the toast branch
		// below runs.
		if ("search".equals(call)) {
			success = sync.syncSearchResults(feedUri, channelId, getContentResolver());
		} else if ("playlistItems".equals(call)) {
			success = sync.syncPlaylistItems(feedUri, channelId, getContentResolver());
		} else if ("channels".equals(call)) {
			success = sync.syncChannelUploads(feedUri, channelId, getContentResolver());
		}
		if (!success) {
			// The toast is posted to the main looper rather than shown from the worker thread.
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(sync.errorMessage, this));
		}

		Intent processed = new Intent(ACTION_FEED_PROCESSED);
		processed.putExtra("URL", url);
		processed.putExtra("STARTING", false);
		// Sent on success and on failure alike, so a receiver of the starting broadcast also gets
		// this one.
		sendBroadcast(processed);
	}
}
