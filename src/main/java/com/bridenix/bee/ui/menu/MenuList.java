/*
 * Menu part that shows an element list in the menu_list view, as a list or grid, with OK, cancel
 * and caption actions. The constructor sets the adapter on that view and registers this part as
 * the adapter's DataListener; onStart and onFinish then show and hide the optional progress view.
 * bindPart binds the data to the toolbar and loads it into the adapter, and applySelected loads
 * whatever was last bound again.
 */
package com.bridenix.bee.ui.menu;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.ElementSelectable;
import com.bridenix.bee.ui.adapter.BaseListAdapter;

/**List menu, included list, ok, cancel button.
 */
@SuppressLint("NewApi")
public class MenuList extends MenuPart implements DataListener{
	private final BaseListAdapter adapter;
	private final AbsListView listView;
	private final View progressView;
	/**constructor
	 * @param menuView
	 * @param orient orientation
	 * @param adapter
	 */
	public MenuList(View menuView,int orient,BaseListAdapter adapter){
		this(menuView,orient,new String[]{"com.bridenix.bee.action.OK","com.bridenix.bee.action.CANCEL","com.bridenix.bee.action.CAPTION"},
				new int[]{R.id.btn_ok,R.id.btn_cancel, R.id.btn_caption},adapter);
	}
	/**constructor
	 * @param menuView
	 * @param orient orientation
	 * @param actions
	 * @param bindIds
	 * @param adapter
	 */
	public MenuList(View menuView,int orient, String[] actions, int[] bindIds,
			BaseListAdapter adapter) {
		super(menuView,orient, actions, bindIds);
		this.adapter = adapter;
		this.listView = (AbsListView)menuView.findViewById(R.id.menu_list);
		// Only when menu_list exists is the adapter attached and this part made its listener;
		// otherwise the adapter is kept but shown nowhere.
		if(this.listView!=null){
			this.listView.setAdapter(adapter);
			adapter.setListener(this);
		}
		// May be null; the callbacks check it before use.
		this.progressView = menuView.findViewById(R.id.menu_progress);
	}
	/**constructor
	 * @param menuView
	 * @param adapter
	 */
	public MenuList(View menuView,BaseListAdapter adapter){
		// Orientation defaults to 0 here, unlike MenuPart's own default of 1.
		this(menuView,0,adapter);
	}
	@Override
	public void onStart(DataRequest request) {
		if(progressView!=null){
			this.progressView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onProgress(DataRequest request, int progress) {
		
	}
	@Override
	public void onFinish(DataRequest request, int finishCode, DataResponse data) {
		// Hidden on every finish, whatever the finish code, so a failed request also clears the
		// progress view.
		if(progressView!=null)
			this.progressView.setVisibility(View.GONE);
	}
	public void setCaption(CharSequence caption){
		setActionText("com.bridenix.bee.action.CAPTION", caption);
	}
	protected boolean applyPart(ElementListApi part) {
		// False when there is no adapter; otherwise whatever the adapter's loadData reports.
		return adapter != null ? adapter.loadData(part) : false;
	}

	public boolean bindPart(ElementListApi part) {
		// For a grid showing a selectable part, the column count comes from the part's getCount
		// before loading, e.g. a count of 3 gives three columns.
		if (listView instanceof GridView
				&& part instanceof ElementSelectable)
			((GridView) getListView())
					.setNumColumns(((ElementSelectable) part)
							.getCount());

		// Binding first makes the part the current data, which applySelected later reads through
		// getData.
		super.bind(part);
		return applyPart(part);
	}

	public boolean applySelected() {
		ElementData data = getData();
		if (data != null) {
			if (data instanceof ElementListApi) {
				return applyPart((ElementListApi) data);
			}
		} else {
			// With nothing bound, null is passed to the adapter and false is still returned; bound
			// data that is not an ElementListApi also returns false.
			applyPart(null);
		}
		return false;
	}


	protected AbsListView getListView() {
		return listView;
	}
}
