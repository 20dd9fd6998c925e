/*
 * Binds one inflated screen to a LocationListPanel and a letter bar. refresh fills the list with
 * the city root from LocationManager. The letter bar reports touches through LetterListener, which
 * reads listPanel each time an event arrives.
 */
package com.bridenix.bee.ui.location;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocRoot;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.ui.ViewHolderBase;
import com.norvelio.component.widget.CLetterList;

public class ListPanel extends ViewHolderBase {

    final LocationListPanel listPanel;
    final CLetterList letterBar;

    public ListPanel(View holder) {
        super(holder);
        this.listPanel = createListPanel(holder);
        this.letterBar = createLetterBar(holder);
    }

    protected LocationListPanel createListPanel(View holder){
        LocationListPanel panel = null;
        if (holder != null) {
            // If the layout lacks this id, listPanel stays null, and both refresh and letter
            // scrolling skip it.
            View listHolder = holder.findViewById(R.id.layout_list);
            if (listHolder != null) {
                panel = new LocationListPanel(listHolder);
                if (panel != null)
                    panel.setListener(this);
            }
        }
        return panel;
    }

    public void refresh(){
       LocationManager manager = AppManagers.getLocationManager();
        if (manager != null) {
            // A null manager leaves the list as it was.
            CLocRoot root = manager.getCityRoot(null);
            if (this.listPanel != null)
                this.listPanel.setItems(root);
        }
    }

    protected CLetterList createLetterBar(View holder){
        CLetterList bar = null;
        if (holder != null){
            // The cast assumes the view under this id is a CLetterList.
            bar = (CLetterList) holder.findViewById(R.id.letter_bar);
            if (bar != null)
                bar.setOnLetterChangedListener(new LetterListener(this));

        }
        return bar;
    }
}
