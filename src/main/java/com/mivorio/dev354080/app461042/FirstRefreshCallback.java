/*
 * Forwards a refresh request to its Youtube134483 activity by calling refresh(true) on it.
 */
package com.mivorio.dev354080.app461042;

final class FirstRefreshCallback implements RefreshListener {

	final Youtube134483 owner;

	FirstRefreshCallback(Youtube134483 activity) {
		super();
		owner = activity;
	}

	@Override
	public final void onRefresh() {
		owner.refresh(true);
	}
}
