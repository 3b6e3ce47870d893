package com.mivorio.dev354080.app461042;

/**
 * Feed screen of the studio channel's uploads.
 */
public class Youtube134485 extends Youtube134483 {

	/**
	 * Only the feed URL and the refresh callback differ from the base screen.
	 */
	@Override
	protected String getFeedUrl() {
		return getString(R.string.youtube134485_feed_url);
	}

	@Override
	RefreshListener createRefreshListener() {
		return new ThirdRefreshCallback(this);
	}
}
