/*
 * Reuses the guitar search screen with the lessons playlist URL and its own refresh callback.
 */
package com.mivorio.dev354080.app461042;

/**
 * Feed screen of the lessons playlist.
 */
public class Youtube134484 extends Youtube134483 {

	@Override
	protected String getFeedUrl() {
		return getString(R.string.youtube134484_feed_url);
	}

	@Override
	RefreshListener createRefreshListener() {
		return new SecondRefreshCallback(this);
	}
}
