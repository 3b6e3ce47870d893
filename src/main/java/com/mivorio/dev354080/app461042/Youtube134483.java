/*
 * Connects a PullToRefreshListView to the base feed activity. The base class builds the adapter
 * and passes it in through setAdapter, and reaches the list through getListView. A pull on the
 * list calls the listener from createRefreshListener, and onFeedLoaded lets the next pull fire. A
 * tap opens the entry's video and a long press shares it.
 */
package com.mivorio.dev354080.app461042;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Feed screen of the guitar search. The other feed screens extend it and change only the feed.
 */
public class Youtube134483 extends YouTubeActivityBase implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private final HomeUpHelper homeUpHelper = new HomeUpHelper();
	private PullToRefreshListView listView;
	private EntryCursorAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate looks up the list and the content layout, so they must exist first.
		setContentView(R.layout.youtube_feed);
		listView = (PullToRefreshListView) findViewById(R.id.feed_list);
		// The listener comes from the overridable createRefreshListener, called before
		// super.onCreate, so subclasses put their own callback in here.
		listView.setOnRefreshListener(createRefreshListener());
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getFeedUrl() {
		return getString(R.string.youtube134483_feed_url);
	}

	/** The pull-down callback of this feed screen. */
	RefreshListener createRefreshListener() {
		return new FirstRefreshCallback(this);
	}

	final void refresh(boolean force) {
		refreshFeed(force);
	}

	@Override
	protected void setAdapter(EntryCursorAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	@Override
	protected EntryCursorAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected int getItemLayout() {
		return R.layout.youtube_feed_entry;
	}

	@Override
	protected ListView getListView() {
		return listView;
	}

	@Override
	protected void onFeedLoaded() {
		// Lets the next drag down at the top start another refresh.
		listView.onRefreshComplete();
	}

	@Override
	protected void clearOldItems() {
		// Deletes through the provider only the rows of this screen's channelId; entries of other
		// channels stay.
		getContentResolver().delete(EntriesContract.entriesUri, "channel_id = ?", new String[] { Long.toString(channelId) });
	}

	@Override
	protected boolean showsHomeAsUp() {
		return homeUpHelper.shouldUseHomeAsUp(this, "none");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openVideo(position);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		shareVideo(position);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
