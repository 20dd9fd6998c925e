/*
 * Drives a view pager of three location panels (root, province, city) so that opening an area also
 * shows its ancestors. handleIntent reads the mark-all flag and an area id, resolves the area
 * through LocationManager and hands it to openInfo, which walks up the parent chain and pushes
 * each level from the root down. A level whose panel has no page yet gets a new intent carrying
 * mark-all, area and title, which goes to deliverAndSelect. A level that already has a page is
 * updated in place. NEXT actions from the panels re-enter openInfo, and markAll is the state all
 * these paths share.
 */
package com.bridenix.bee.ui.location;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocCity;
import com.bridenix.bee.data.location.CLocProvince;
import com.bridenix.bee.data.location.CLocRoot;
import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.CActionViewPagerHelper;

public class CLocationPagerHelper extends CActionViewPagerHelper{

    private final LocationPanel rootPanel;
    private final LocationPanel provincePanel;
    private final LocationPanel cityPanel;

    /**
     * Copied into every intent and every in-place panel update; only handleIntent changes it, and
     * only when the incoming intent carries the extra.
     */
    private boolean markAll = false;

    public CLocationPagerHelper(ViewPager pager) {
        super(pager);
        Context ctx = pager.getContext();
        rootPanel = createPanel(ctx);
        provincePanel = createPanel(ctx);
        cityPanel = createPanel(ctx);
    }

    private String getString3(int id){
        Context ctx = getContext2();
        return ctx.getString( id );
    }

    protected LocationPanel createPanel(Context ctx){
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated with no parent, so each panel gets its own view tree; the helper registers
        // itself as both click and data listener of every panel.
        View holder = inflater.inflate(R.layout.activity_location_area,null);
        LocationPanel panel = new LocationPanel(holder);
        panel.setClickListener(this);
        panel.setDataListener(this);
        return panel;
    }

    @Override
    public void handleIntent(Intent intent){
        // Without the extra, markAll keeps its earlier value, which is false on a new helper.
        if ( intent != null && intent.hasExtra( "com.bridenix.bee.param.loc.MARKALL" ) ){
            this.markAll = intent.getBooleanExtra("com.bridenix.bee.param.loc.MARKALL",false);
        }
        CLocationInfo info = resolveArea(intent);
        openInfo(info);
    }

    protected void openCity(CLocCity area){
        Intent intent = new Intent();

        String title = null;
        if (area != null)
            title = area.getName();

        // These are the same three extras LocationPanel.handleIntent reads; a null area leaves the
        // title null here.
        intent.putExtra("com.bridenix.bee.param.loc.MARKALL",markAll);
        intent.putExtra("com.bridenix.bee.param.loc.AREA",area);
        intent.putExtra("com.bridenix.bee.param.loc.TITLE",title);
        deliverAndSelect(cityPanel,intent);
    }

    protected void openProvince(CLocProvince area){
        Intent intent = new Intent();

        // Unlike openCity, a missing province falls back to the title string resource rather than
        // null.
        String title;
        if (area != null)
            title = area.getName();
        else
            title = getString3(R.string.activity_title_city);

        intent.putExtra("com.bridenix.bee.param.loc.MARKALL",markAll);
        intent.putExtra("com.bridenix.bee.param.loc.AREA",area);
        intent.putExtra("com.bridenix.bee.param.loc.TITLE",title);
        deliverAndSelect(provincePanel,intent);
    }

    protected void openRoot(CLocRoot area){
        Intent intent = new Intent();
        // No title extra is put, so LocationPanel keeps whatever caption it already shows.
        intent.putExtra("com.bridenix.bee.param.loc.MARKALL",this.markAll);
        intent.putExtra("com.bridenix.bee.param.loc.AREA",area);
        deliverAndSelect(rootPanel,intent);
    }

    // Shows every level from the root down to the given area.
    protected void openInfo(CLocationInfo area){
        // A null area, or one that is none of the three levels, pushes nothing. Parents are cast
        // to the level above, so a province must sit under a CLocRoot and a city under a province
        // under a CLocRoot, or a ClassCastException is thrown.
        if (area != null){
            if (area instanceof CLocRoot){
                pushRoot(((CLocRoot)area));
            }else if (area instanceof CLocProvince){
                CLocProvince province = (CLocProvince)area;
                pushRoot((CLocRoot) area.getParent());
                pushProvince(province);
            }else if(area instanceof CLocCity){

                CLocCity city = (CLocCity)area;
                CLocProvince province = (CLocProvince) area.getParent();
                // Pushes run parent first, so for a city the root is handled, then the province,
                // then the city.
                pushRoot((CLocRoot) province.getParent());
                pushProvince(province);
                pushCity(city);
            }
        }
    }

    @Override
    public void onAction(String action, ElementData data, View source) {
        // The data for NEXT must be a CLocationInfo. NEXT is also the string IndexedListPanel
        // stores with setPhotoPath on entries that have children.
        if ("com.bridenix.bee.action.NEXT".equals(action))
            openInfo((CLocationInfo) data);
        else
            super.onAction(action, data, source);
    }

    protected CLocationInfo resolveArea(Intent intent){
        // A null manager yields null, which openInfo ignores. Without an area extra the whole area
        // root is shown; with one, the area is looked up by id with a null second argument.
        LocationManager manager = AppManagers.getLocationManager();
        CLocationInfo info = null;
        if (manager != null){
            CLocationParam param = null;
            if (intent != null)
                param = intent.getParcelableExtra("com.bridenix.bee.param.loc.AREA");

            if (param != null)
                info = manager.findInfoById(param.getId(),null);
            else
                info = manager.getAreaRoot(null);
        }
        return info;
    }

    protected void pushCity(CLocCity city){
        if ( city != null && cityPanel != null) {
            // The first visit builds an intent through openCity. Later visits set mark-all before
            // showInfo, so the list is rebuilt with the current flag.
            if (!hasPage(cityPanel))
                openCity(city);
            else{
                cityPanel.setMarkAll(markAll);
                this.cityPanel.showInfo(city);
            }
        }
    }

    protected void pushProvince(CLocProvince province){
        if (province != null && provincePanel != null) {
            if (!hasPage(provincePanel))
                openProvince(province);
            else{
                provincePanel.setMarkAll(markAll);
                this.provincePanel.showInfo(province);
            }
        }
    }

    protected void pushRoot(CLocRoot root){
        if (root != null && this.rootPanel != null) {
            if (!hasPage(rootPanel))
                openRoot(root);
            else{
                rootPanel.setMarkAll(markAll);
                this.rootPanel.showInfo(root);
            }
        }
    }
}
