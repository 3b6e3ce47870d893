/*
 * An abstract Android activity that lists the stored video entries of one feed, refreshes that
 * feed through a background service, and opens or shares a chosen video. onCreate takes the feed
 * URL from the subclass, registers a start receiver, calls refreshFeed, then queries entries for
 * channelId and hands a cursor adapter to the subclass. refreshFeed upserts the channel row,
 * checks last_update against a five-minute window, then registers a response receiver and starts
 * YouTubeService. When the service broadcasts that this feed is done, the response receiver hides
 * progress, requeries, swaps the adapter cursor and stamps last_update. A non-null
 * responseReceiver marks a refresh in flight.
 */
package com.mivorio.dev354080.app461042;

import static android.provider.BaseColumns._ID;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class YouTubeActivityBase extends SherlockActivity {
	/**
	 * This screen's own feed. onCreate sets it, and both receivers match broadcast URLs against it.
	 */
	String feedUrl;
	
	/**
	 * Set when showProgress runs before the options menu exists; onCreateOptionsMenu replays it
	 * once refreshItem is known.
	 */
	private boolean progressPending;
	private MenuItem refreshItem;
	
	/**
	 * -1 means no theme chosen yet, so onCreate asks ThemeHelper only on the first pass.
	 */
	int theme = -1;
	private YouTubeResponseReceiver responseReceiver;
	private YouTubeStartReceiver startReceiver;
	Cursor videoCursor = null;
	/**
	 * Stays -1 until refreshFeed reads a channel row; loadVideos would then query with channel_id
	 * = "-1".
	 */
	long channelId = -1;
	
	/**
	 * The null guard lets both onCreate and onResume call this without registering twice; onPause
	 * unregisters the receiver and nulls the field.
	 */
	private void registerStartReceiver() {
		if (startReceiver == null) {
			IntentFilter intentFilter = new IntentFilter("com.mivorio.dev354080.app461042.intent.action.FEED_STARTING"); 
	        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
			this.startReceiver = new YouTubeStartReceiver(this);
			registerReceiver(this.startReceiver, intentFilter);
		}
	}
	
	/**
	 * The old cursor is unmanaged and deactivated before the new query, so the activity stops
	 * requerying it. The adapter is not touched here; callers pass the new videoCursor to it
	 * themselves.
	 */
	final void loadVideos() {
		ContentResolver contentResolver = getContentResolver();
		String[] projection = new String[] { _ID, "title", "video_id", "description", "pubdate", "thumb" };
		String[] whereArgs = new String[] { Long.toString(channelId) };
		if (videoCursor != null) { 
			stopManagingCursor(videoCursor); 
			videoCursor.deactivate();
			videoCursor = null;
		}
		videoCursor = contentResolver.query(EntriesContract.entriesUri, projection, "channel_id = ?", whereArgs, null);
		startManagingCursor(videoCursor);
	}
	
	protected abstract String getFeedUrl();
	
	public final void openVideo(int position) {
		if (position >= 0) {
			Cursor cursor = videoCursor;
			cursor.moveToPosition(position);
			String videoId = cursor.getString(cursor.getColumnIndexOrThrow("video_id"));
			String url = "";
			if (videoId != null && !videoId.equals("")) {
				url = "http://www.youtube.com/watch?v=" + videoId;
			}
			Intent intent = null;
			//open up the video url here
			if (videoId != null && !videoId.equals("")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
				intent.putExtra("VIDEO_ID", videoId);
				
				//does the intent exist?
				PackageManager packageManager = getPackageManager();
				List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (list.size() == 0) {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				}
			}
			else if (url != null && !url.equals("")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));	
			}
			if (intent != null) {
				try {
					startActivity(intent);
				}
				catch (ActivityNotFoundException ex) {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(intent);
					}
					catch (Exception ex2) {
					}
				}
			}
		}
	}
	
	protected abstract void setAdapter(EntryCursorAdapter adapter);

	protected abstract int getItemLayout();
	
	protected abstract ListView getListView();
	
	public final void shareVideo(int position) {
		if (position >= 0) {
			Cursor cursor = videoCursor;
			cursor.moveToPosition(position);
			// Because of the fixed prefix the URL is never empty, so the ": " suffix is always
			// appended before the text goes to the share chooser.
			String url = "http://www.youtube.com/watch?v=" + cursor.getString(cursor.getColumnIndexOrThrow("video_id"));
			
			Intent messageIntent = new Intent(android.content.Intent.ACTION_SEND);
			messageIntent.setType("text/plain");
			if (!url.equals("")) { url += ": "; }
			messageIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
			startActivity(Intent.createChooser(messageIntent, getString(R.string.share_using)));
		}
	}
	
	/**
	 * Nothing happens while a refresh is in flight or when there is no feed URL. Inserting with
	 * title and link set to feedUrl yields the channel URI, whose id becomes channelId.
	 */
	public final void refreshFeed(boolean force) {
		if (responseReceiver == null && feedUrl != null && !feedUrl.equals("")) {
			ContentResolver cr = getContentResolver();
			ContentValues values = new ContentValues();
			
			values.put("title", feedUrl);
			values.put("link", feedUrl);
			Uri newUri = cr.insert(ChannelsContract.channelsUri, values);
			boolean shouldRefresh = false;
			String currentDate = DateUtils.getCurrentDate();
			Cursor sources = cr.query(newUri, null, null, null, null);
			// If the channel query yields no row, shouldRefresh stays false and no service is
			// started.
			if (sources != null && sources.moveToFirst()) {
				//process the source
				channelId = ContentUris.parseId(newUri);
				
				//has this site been refreshed in the last x amount of time?
				if (!force) {
					String oldDateStr = sources.getString(sources.getColumnIndexOrThrow("last_update"));
					if (oldDateStr != null && !oldDateStr.equals("")) {
						Date oldDate = DateUtils.parse(oldDateStr);
						if (oldDate != null) {
							Calendar c = Calendar.getInstance();
							c.setTime(oldDate);
							c.add(Calendar.MINUTE, 5);
							oldDate = c.getTime();
							Date currentTime = DateUtils.parse(currentDate);
							int result = -1;
							// If the current date fails to parse, result stays -1 and a refresh is
							// triggered.
							if (oldDate != null && currentTime != null) {
								result = oldDate.compareTo(currentTime);
							}
							
							if (result < 0) { shouldRefresh = true; }
						}
						else {
							//problem with the date...just refresh!
							shouldRefresh = true;
						}
					}
					else {
						//no last refresh time so it must be safe to refresh it
						shouldRefresh = true;
					}
				}
				else {
					shouldRefresh = true;
				}
				sources.close();
			}
			if (shouldRefresh) {
				// Old items are cleared before the service starts, so the list can be refilled
				// from the new fetch.
				clearOldItems();
				// Prepare to start a service
		        IntentFilter intentFilter = new IntentFilter("com.mivorio.dev354080.app461042.intent.action.FEED_PROCESSED"); 
		        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		        responseReceiver = new YouTubeResponseReceiver(this);
		        // The receiver is registered before startService so a quick finished broadcast is
		        // not missed.
		        registerReceiver(responseReceiver, intentFilter);
		        
		        ContentValues liValues = new ContentValues();
		        liValues.put("last_update", "");
		        // Blanking last_update means that if this refresh never completes, for example
		        // because onPause stops the service, the next unforced refreshFeed refreshes
		        // anyway.
		        cr.update(ChannelsContract.channelsUri, liValues, _ID + "=?", new String[] { "" + channelId });
		        
				// Start the service
				Intent serviceIntent = new Intent(YouTubeActivityBase.this, YouTubeService.class);
				serviceIntent.putExtra("URL", feedUrl);
				serviceIntent.putExtra("CHANNEL_ID", channelId);
				serviceIntent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", false);
				startService(serviceIntent);
			}
			else {
				unregisterResponseReceiver();
			}
		}
	}

	protected abstract void onFeedLoaded();
	
	protected abstract EntryCursorAdapter getAdapter();

	
	protected abstract void clearOldItems();
	
	protected abstract boolean showsHomeAsUp();
	
	protected final void unregisterResponseReceiver() {
		if (responseReceiver != null) {
			unregisterReceiver(responseReceiver);
			responseReceiver = null;
		}
	}
	
	/**
	 * Shows the indeterminate spinner on the refresh action if the menu exists; otherwise the
	 * request is deferred through progressPending.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			progressPending = false;
		}
		else {
			progressPending = true;
		}
	}
	
	/**
	 * onFeedLoaded runs on every hide, including the one in onPause, not only after a successful
	 * fetch.
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null); 
		}
		onFeedLoaded();
		progressPending = false;
    }	
	
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// feedUrl must be set before the receivers and refreshFeed run, because both match against
		// it.
		feedUrl = getFeedUrl();
		if (theme == -1) { theme = ThemeHelper.getTheme(this); }
		
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ThemeHelper.styleActionBar(bar, false, showsHomeAsUp());
			ThemeHelper.applyTheme(this, bar, theme);
		}
		
		registerStartReceiver();
		refreshFeed(false);
		
		// Without a feed URL no cursor or adapter is created, so videoCursor stays null.
		if (feedUrl != null && !feedUrl.equals("")) {
			loadVideos();
			setAdapter(new EntryCursorAdapter(this, videoCursor, getListView(), getItemLayout()));			
		}
		
		LinearLayout content = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContentLayout(this, content);
		ActivityHelper.init(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.default_options_menu, menu);
		
		// If a refresh began before the menu was built, the spinner is applied now.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressPending) { showProgress(); }
		
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch(item.getItemId()) {
			case R.id.refresh:
				refreshFeed(true);
				handled = true;
				break;
			default:
				// Unhandled items go to ThemeHelper first and reach the superclass only if it
				// declines them.
				handled = ThemeHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}
	
	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		// Both receivers are dropped while paused; onResume registers the start receiver again and
		// calls refreshFeed(false), which applies the five-minute throttle.
		if (startReceiver != null) {
			unregisterReceiver(startReceiver);
			startReceiver = null;
		}
		unregisterResponseReceiver();
		hideProgress();
		// Stopping the service abandons any refresh in progress; with last_update blanked, the
		// next resume refreshes again.
		stopService(new Intent(this, YouTubeService.class));
	}	
		
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityLifecycleHelper.onResume(this);		
		registerStartReceiver();
		refreshFeed(false);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		ActionBar bar = getSupportActionBar();
		ThemeHelper.applyTheme(bar, theme);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}

	/**
	 * Holds a strong reference to the activity and is registered only by refreshFeed, which it
	 * unregisters once the feed finishes.
	 */
	public static class YouTubeResponseReceiver extends BroadcastReceiver {
		final YouTubeActivityBase activity;
	
		public YouTubeResponseReceiver(YouTubeActivityBase activity) {
			this.activity = activity;
		}
	
		@Override
		public void onReceive(Context context, Intent intent) {
			String url = intent.getStringExtra("URL");
			boolean starting = intent.getBooleanExtra("STARTING", false);
			// A FEED_STARTING action shows progress without the URL check; every other action goes
			// through the feed URL match below.
			if (intent.getAction().equals("com.mivorio.dev354080.app461042.intent.action.FEED_STARTING")) {
				activity.showProgress();
			}
			else {
				// Broadcasts for other feeds are ignored. This matches against the activity's own
				// feedUrl.
				if (url != null && url.equals(activity.feedUrl)) {
					// STARTING defaults to false, so a matching broadcast without that extra is
					// treated as finished.
					if (starting) {
						activity.showProgress();
					}
					else {
						// The order matters: hide progress, requery, give the adapter the new
						// cursor, then unregister so refreshFeed may start another refresh.
						activity.hideProgress();
						activity.loadVideos();

						EntryCursorAdapter adapter = activity.getAdapter();
						if (adapter != null) {
							adapter.changeCursor(activity.videoCursor);
							adapter.notifyDataSetChanged();						
						}
						activity.unregisterResponseReceiver();
					
						//update the last updated status for this site
						String updateTime = DateUtils.getCurrentDate();
					
						ContentResolver cr = activity.getContentResolver();
				        ContentValues liValues = new ContentValues();
				        liValues.put("last_update", updateTime);
				        // The stamp is written at completion, so the five-minute window counts
				        // from when the fetch finished.
				        cr.update(ChannelsContract.channelsUri, liValues, _ID + "=?", new String[] { activity.channelId + "" });
					}
				}
			}
		}
	}

	/**
	 * Shows progress only when the broadcast URL equals the activity's feedUrl; broadcasts without
	 * a URL are ignored.
	 */
	public static class YouTubeStartReceiver extends BroadcastReceiver {
		final YouTubeActivityBase activity;
	
		public YouTubeStartReceiver(YouTubeActivityBase activity) {
			this.activity = activity;
		}
	
		@Override
		public void onReceive(Context context, Intent intent) {
			String url = intent.getStringExtra("URL");
			if (url != null && url.equals(activity.feedUrl)) {
				activity.showProgress();
			}
		}
	}
}
