package com.mivorio.dev354080.app461042;

/**
 * Asked to refresh a feed.
 */
interface RefreshListener {

	/**
	 * Called at most once per pull, and not again until the list hears the refresh completed.
	 */
	void onRefresh();
}
