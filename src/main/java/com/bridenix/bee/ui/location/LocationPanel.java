/*
 * One page of the location pager: a toolbar with back and caption buttons, an IndexedListPanel and
 * a letter bar, all on one inflated layout. handleIntent applies the title, mark-all and area
 * extras that CLocationPagerHelper puts in its intents. showInfo replaces the list's items
 * directly when the helper reuses an existing page.
 */
package com.bridenix.bee.ui.location;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.norvelio.component.widget.CLetterList;

public class LocationPanel extends DataBoundView {
    final ToolbarController toolbar;
    final IndexedListPanel listPanel;
    final CLetterList letterBar;

    public LocationPanel(View holder) {
        super(holder);
        this.toolbar = createToolbar(holder);
        this.listPanel = createListPanel(holder);
        this.letterBar = createLetterBar(holder);
    }

    protected ToolbarController createToolbar(View holder){
        ToolbarController toolbar = null;
        if (holder != null){
            // Actions and ids pair by index: BACK goes with btn_back and CAPTION with btn_caption.
            // setTitle writes through the CAPTION action.
            String[] actions = {"com.bridenix.bee.action.BACK","com.bridenix.bee.action.CAPTION"};
            int[] ids = { R.id.btn_back,R.id.btn_caption };
            toolbar = new ToolbarController(holder,actions,ids);
            if (toolbar != null)
                toolbar.setListener(this);
        }
        return toolbar;
    }

    @Override
    public void handleIntent(Intent intent){
        // Each extra is applied only if present, so a missing title keeps the current caption.
        if (intent != null && intent.hasExtra("com.bridenix.bee.param.loc.TITLE")){
            setTitle(intent.getStringExtra("com.bridenix.bee.param.loc.TITLE"));
        }

        // Mark-all is set before the area is shown, so the rebuilt list includes or omits the
        // select-all row to match.
        if (intent != null && intent.hasExtra("com.bridenix.bee.param.loc.MARKALL")){
            setMarkAll( intent.getBooleanExtra( "com.bridenix.bee.param.loc.MARKALL", false ) );
        }

        CLocationParam param = null;
        if (intent != null)
            param = intent.getParcelableExtra("com.bridenix.bee.param.loc.AREA");

        // Unlike the helper's first lookup, this one passes the parameter's scope. With no area
        // extra or no manager, the list is left unchanged.
        if (param != null) {
            LocationManager manager = AppManagers.getLocationManager();
            if (manager != null)
                showInfo(manager.findInfoById(param.getId(), param.getScope()));
        }
    }

    public void showInfo(CLocationInfo area){
        // The list turns a location list into indexed rows; other areas use the base row building.
        if (this.listPanel != null)
            this.listPanel.setItems(area);

    }

    public void setTitle( String title ){
        if (this.toolbar != null)
            this.toolbar.setActionText("com.bridenix.bee.action.CAPTION",title);
    }

    public void setMarkAll( boolean flag ){
        if (this.listPanel != null)
            this.listPanel.setMarkAll( flag );
    }


    @Override
    public void onPageChanged(int i) {

    }

    protected IndexedListPanel createListPanel(View holder){
        IndexedListPanel panel = null;
        if (holder != null){
            View listHolder = holder.findViewById(R.id.layout_list);
            if (listHolder != null){
                panel = new IndexedListPanel(listHolder);
                if (panel != null)
                    panel.setListener(this);
            }
        }
        return panel;
    }

    protected CLetterList createLetterBar(View holder){
        CLetterList bar = null;
        if (holder != null){
            // The bar's letters scroll this panel's list through PanelLetterListener; a layout
            // without the bar leaves the field null.
            bar = (CLetterList) holder.findViewById(R.id.letter_bar);
            if (bar != null)
                bar.setOnLetterChangedListener(new PanelLetterListener(this));

        }
        return bar;
    }
}
