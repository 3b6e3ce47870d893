/*
 * Forwards a refresh request to its Youtube134484 activity by calling refresh(true) on it.
 */
package com.mivorio.dev354080.app461042;

final class SecondRefreshCallback implements RefreshListener {

	final Youtube134484 owner;

	SecondRefreshCallback(Youtube134484 activity) {
		super();
		owner = activity;
	}

	@Override
	public final void onRefresh() {
		owner.refresh(true);
	}
}
