/*
 * Each optional helper runs a status cycle: a long enough pull sets the refresh helper to START, a
 * release, click or stop at the bottom sets PROGRESS and calls the listener, and any change or
 * invalidation reported by the registered adapter returns both helpers to NORMAL. While a helper
 * shows PROGRESS, further requests of that kind are dropped, so the adapter's data must change
 * before the next one gets through.
 */
package com.norvelio.component.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that asks its {@link DynamicActionListener} for a refresh (pulled down at the top, status 1) or for the
 * next page (its "more" row clicked, or scrolled to the bottom, status 2), and shows that in its status rows until
 * the adapter's data change.
 */
public class CDynamicListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Threshold in raw pixels of touch movement, not dp.
	 */
	private static final int PULL_DISTANCE = 60;

	private DynamicStatusHelper refreshHelper = null;
	private DynamicStatusHelper moreHelper = null;
	private DynamicActionListener listener = null;
	private boolean doMoreWhenBottom = false;
	/**
	 * -1 marks a gesture that did not start with the first row visible; such gestures never arm a
	 * refresh.
	 */
	private float downY = -1;
	/**
	 * Kept so the observer can be removed from the previous adapter when another is set.
	 */
	private ListAdapter observed = null;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetHelpers();
		}

		@Override
		public void onInvalidated() {
			resetHelpers();
		}
	};

	public CDynamicListView(Context context) {
		this(context, null);
	}

	public CDynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setRefreshHelper(DynamicStatusHelper helper) {
		if (refreshHelper != null) {
			removeHeaderView(refreshHelper.getView());
		}
		refreshHelper = helper;
		if (helper != null) {
			// Added as a non-selectable header; the old one is removed first so replacing a helper
			// never leaves two rows.
			addHeaderView(helper.getView(), null, false);
		}
	}

	public void setMoreHelper(DynamicStatusHelper helper) {
		if (moreHelper != null) {
			removeFooterView(moreHelper.getView());
		}
		moreHelper = helper;
		if (helper != null) {
			addFooterView(helper.getView(), null, false);
			helper.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestMore();
				}
			});
		}
	}

	public void setDoMoreWhenBottom(boolean enable) {
		this.doMoreWhenBottom = enable;
	}

	public void setDynamicActionListener(DynamicActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observed != null) {
			observed.unregisterDataSetObserver(observer);
		}
		observed = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		super.setAdapter(adapter);
	}

	/** Asks the listener for a refresh, unless one is running. */
	public void requestRefresh() {
		// While a refresh is in progress repeated calls are dropped; without a helper every call
		// reaches the listener.
		if (refreshHelper != null && refreshHelper.getStatus() == DynamicStatusHelper.STATUS_PROGRESS) {
			return;
		}
		if (refreshHelper != null) {
			refreshHelper.setStatus(DynamicStatusHelper.STATUS_PROGRESS);
		}
		if (listener != null) {
			listener.onStatus(DynamicStatusHelper.MODE_REFRESH);
		}
	}

	/** Asks the listener for the next page, unless one is on its way. */
	public void requestMore() {
		if (moreHelper != null && moreHelper.getStatus() == DynamicStatusHelper.STATUS_PROGRESS) {
			return;
		}
		if (moreHelper != null) {
			moreHelper.setStatus(DynamicStatusHelper.STATUS_PROGRESS);
		}
		if (listener != null) {
			listener.onStatus(DynamicStatusHelper.MODE_MORE);
		}
	}

	private void resetHelpers() {
		if (refreshHelper != null) {
			refreshHelper.setStatus(DynamicStatusHelper.STATUS_NORMAL);
		}
		if (moreHelper != null) {
			moreHelper.setStatus(DynamicStatusHelper.STATUS_NORMAL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshHelper != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY >= 0 && refreshHelper.getStatus() != DynamicStatusHelper.STATUS_PROGRESS) {
					// Down at y = 100 and a move to 170: 70 > 60 gives START; back to 150 returns
					// NORMAL.
					refreshHelper.setStatus(ev.getY() - downY > PULL_DISTANCE
							? DynamicStatusHelper.STATUS_START : DynamicStatusHelper.STATUS_NORMAL);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (refreshHelper.getStatus() == DynamicStatusHelper.STATUS_START) {
					// Releasing while armed requests the refresh; super still gets every event, so
					// scrolling works as usual.
					requestRefresh();
				}
				downY = -1;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes header and footer rows, so this fires once scrolling stops with the
		// last row, the footer when present, in view.
		if (doMoreWhenBottom && scrollState == SCROLL_STATE_IDLE && getCount() > 0
				&& getLastVisiblePosition() >= getCount() - 1) {
			requestMore();
		}
	}

	/**
	 * Empty: only scroll state changes matter here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
