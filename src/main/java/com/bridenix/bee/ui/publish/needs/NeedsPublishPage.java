/*
 * Page for publishing a need: builds a toolbar whose back and submit buttons report to this page,
 * and a NeedsEditForm started with null info. Incoming publish data goes to both the form and the
 * toolbar through checkInfo, and submit copies the form's info into a CNeedsSubmitParam sent
 * through the user manager.
 */
package com.bridenix.bee.ui.publish.needs;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.param.CNeedsSubmitParam;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.publish.editor.AbstractPublishEditor;
import com.bridenix.bee.ui.publish.editor.PublishBase;

/**
 * 需求管理。
 */
public class NeedsPublishPage extends PublishBase {

	/** Widget */

	private ToolbarController toolbar;
	private AbstractPublishEditor mainList;

	public NeedsPublishPage(View wrapper) {
		super(wrapper);
		toolbar = createToolbar(wrapper);
		mainList = createMainList(wrapper);
	}

	protected ToolbarController createToolbar(View wrapper) {
		View v = wrapper.findViewById(R.id.layout_tbar);
		if (v != null) {
			// Actions and view ids pair by index: BACK goes with btn_back and MENUS with
			// btn_publish_submit.
			ToolbarController controller = new ToolbarController(v, new String[] {
					"com.bridenix.bee.action.BACK", "com.bridenix.bee.action.MENUS"
			}, new int[] {
					R.id.btn_back, R.id.btn_publish_submit
			});
			if (controller != null) {
				controller.setListener(this);
				return controller;
			}
		}
		return null;
	}

	public boolean filterByLocation(CLocationParam param) {
		return mainList != null ? mainList.applyLocation(param) : false;
	}

	/**
	 * Returns true as soon as a user manager exists and the request is handed over; the outcome
	 * arrives through listener.
	 */
	public boolean submit(DataListener listener) {
		boolean has = false;
		UserManager users = AppManagers.getUserManager();
		if (users != null) {
			CPublishInfo info = null;
			info = mainList != null ? mainList.copyInfo(null) : null;
			CNeedsSubmitParam param = new CNeedsSubmitParam();
			param.copyFrom(info);
			users.addNeeds(param, listener);
			has = true;
		}
		return has;
	}

	/**
	 * Accepts a null param or a category id of -1 or of the needs kind; for example id -1 gives
	 * true, any other kind false.
	 */
	@Override
	public boolean accepts(CPublishParam param) {
		boolean accept = true;
		if (param != null) {
			final int typeId = param.getCategoryId();
			if (-1 != typeId && PublishKind.EXTERN_NEEDS.getX() != typeId)
				return false;
		}
		return accept;
	}

	@Override
	public boolean handleInfo(PublishPart part) {
		return checkInfo((CPublishInfo) part);
	}

	public CPublishInfo copyInfo(CPublishInfo store) {
		return mainList != null ? mainList.copyInfo(store) : null;
	}

	protected AbstractPublishEditor createMainList(View wrapper) {
		View v = wrapper.findViewById(R.id.layout_mainlist);
		if (v != null) {
			NeedsEditForm editForm = new NeedsEditForm(v);
			if (editForm != null) {
				// Registers the page as image-load listener, then initialises the form with null
				// info before it is returned.
				editForm.setListener((ImageLoadListener) this);
				// 初始化编辑信息
				editForm.loadInfo(null);
				return editForm;
			}
		}
		return null;
	}

	public boolean checkInfo(CPublishInfo part) {
		// The editor applies the info first; if the toolbar binds it too, the result is true
		// whatever the editor answered.
		boolean accept = mainList != null && mainList.applyInfo(part);
		if (toolbar != null && toolbar.bind(part))
			return true;
		return accept;
	}

}
