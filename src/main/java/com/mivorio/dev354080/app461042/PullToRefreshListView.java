package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that asks its RefreshListener to refresh when it is dragged down at its top. One pull
 * fires once; onRefreshComplete lets the next one fire. The action bar progress shows the
 * running refresh, so the list draws nothing of its own.
 */
public class PullToRefreshListView extends ListView {

	/** How far, in dp, a drag must pull the top of the list down. */
	private static final int PULL_THRESHOLD_DP = 80;

	private RefreshListener refreshListener;
	private boolean refreshing;
	private float pullStartY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	final void onRefreshComplete() {
		refreshing = false;
	}

	private boolean isAtTop() {
		// At top means the first row is shown with its top not above the padding; an empty list
		// counts as at top.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// -1 means no pull is tracked; a pull only counts if it starts at the top.
				pullStartY = isAtTop() ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// 80 dp at density 2 is 160 pixels of drag.
				float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
				if (pullStartY >= 0 && event.getY() - pullStartY > threshold) {
					// Cleared so that one drag fires at most once.
					pullStartY = -1;
					if (!refreshing && refreshListener != null) {
						refreshing = true;
						refreshListener.onRefresh();
					}
				}
				break;
			default:
				// Up, cancel and any other action end the pull.
				pullStartY = -1;
				break;
		}
		// Touches still reach the list, so it scrolls as usual.
		return super.dispatchTouchEvent(event);
	}
}
