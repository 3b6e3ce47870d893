/*
 * Forwards a refresh request to its Youtube134487 activity by calling refresh(true) on it.
 */
package com.mivorio.dev354080.app461042;

final class FourthRefreshCallback implements RefreshListener {

	final Youtube134487 owner;

	FourthRefreshCallback(Youtube134487 activity) {
		super();
		owner = activity;
	}

	@Override
	public final void onRefresh() {
		owner.refresh(true);
	}
}
