/*
 * Inflates a status row from a layout and keeps its message text, progress indicator and
 * visibility in step with one of three statuses. The mode given at construction picks the refresh
 * or the more set of prompt strings. The constructor applies STATUS_NORMAL at once, so a refresh
 * row starts hidden.
 */
package com.norvelio.component.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvelio.StringRes;

/** The status row of a {@link CDynamicListView}: the refresh header (mode 1) or the "more" footer (mode 2). */
public class DynamicStatusHelper {
	public static final int MODE_REFRESH = 1;
	public static final int MODE_MORE = 2;
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_START = 1;
	public static final int STATUS_PROGRESS = 2;

	private final int mode;
	private final View view;
	private final TextView messageView;
	private final View progressView;
	private int status = -1;

	public DynamicStatusHelper(Context context, int mode, int layoutRes, int messageId, int progressId) {
		this.mode = mode;
		// Inflated with a null parent, so the caller must attach getView() to a parent itself.
		this.view = LayoutInflater.from(context).inflate(layoutRes, null);
		this.messageView = (TextView) view.findViewById(messageId);
		this.progressView = view.findViewById(progressId);
		setStatus(STATUS_NORMAL);
	}

	public final View getView() {
		return view;
	}

	public final int getStatus() {
		return status;
	}

	/**
	 * Any value other than STATUS_PROGRESS or STATUS_START gets the normal prompt. Only a refresh
	 * row changes its own visibility: it is GONE at STATUS_NORMAL and VISIBLE at any other status,
	 * while a more row stays as it is. The null checks let a layout leave out the message or
	 * progress view.
	 */
	public void setStatus(int status) {
		this.status = status;
		boolean refresh = mode == MODE_REFRESH;
		int text;
		if (status == STATUS_PROGRESS) {
			text = refresh ? StringRes.prompt_dynamiclist_refresh_progress : StringRes.prompt_dynamiclist_more_progress;
		} else if (status == STATUS_START) {
			text = refresh ? StringRes.prompt_dynamiclist_refresh_start : StringRes.prompt_dynamiclist_more_start;
		} else {
			text = refresh ? StringRes.prompt_dynamiclist_refresh_normal : StringRes.prompt_dynamiclist_more_normal;
		}
		if (messageView != null) {
			messageView.setText(text);
		}
		if (progressView != null) {
			progressView.setVisibility(status == STATUS_PROGRESS ? View.VISIBLE : View.GONE);
		}
		if (refresh) {
			view.setVisibility(status == STATUS_NORMAL ? View.GONE : View.VISIBLE);
		}
	}
}
