/*
 * Reuses the guitar search screen with the live search URL and the fourth refresh callback.
 */
package com.mivorio.dev354080.app461042;

/**
 * Feed screen of the live search.
 */
public class Youtube134487 extends Youtube134483 {

	@Override
	protected String getFeedUrl() {
		return getString(R.string.youtube134487_feed_url);
	}

	@Override
	RefreshListener createRefreshListener() {
		return new FourthRefreshCallback(this);
	}
}
