/*
 * Forwards a refresh request to its Youtube134485 activity by calling refresh(true) on it.
 */
package com.mivorio.dev354080.app461042;

final class ThirdRefreshCallback implements RefreshListener {

	final Youtube134485 owner;

	ThirdRefreshCallback(Youtube134485 activity) {
		super();
		owner = activity;
	}

	@Override
	public final void onRefresh() {
		owner.refresh(true);
	}
}
