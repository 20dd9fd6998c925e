package com.bridenix.bee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.dlg.WaitingDialog;
import com.bridenix.bee.ui.location.CLocationPagerHelper;
import com.bridenix.bee.ui.popup.ToolbarController;

/**
 * Location area activity.
 */
public class CLocationAreaActivity
     extends CPupopActivity {
    /**
     * Location pager.
     */
    private CLocationPagerHelper locationPager = null;

    /**
     * Handle view action.
     * @param sAction Action string ID.
     * @param element Element data.
     * @param view    Source view.
     */
    @Override
    public void onImageLoaded(String sAction, ElementData element, View view) {
        //check selected item
        if ("com.bridenix.bee.action.SELECT".equals(sAction)) {
            // A SELECT without a CLocationInfo element is consumed and ignored; it does not reach
            // the base handler.
            if ((null != element) && (element instanceof CLocationInfo)) {
                finishWithLocation((CLocationInfo) element);
            }
        }
        else {
            super.onImageLoaded(sAction, element, view);
        }
    }

    /**
     * Finish with location info.
     * @param locInfo Location info.
     */
    protected boolean finishWithLocation(CLocationInfo locInfo) {
        //set results
        Intent intent = new Intent();
        CLocationParam locParam = new CLocationParam();
        locParam.setLocationInfo(locInfo);
        // CHomeActivity reads this same key in its code 30 result.
        intent.putExtra("com.bridenix.bee.param.loc.AREA", locParam);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    /**
     * Set progress message.
     *
     * @param messageId Message string resource.
     * @return     Progress.
     */
    @Override
    protected WaitingDialog setProgressMessage(int messageId) {
        return super.setProgressMessage(messageId);
    }

    /**
     * Check return back action.
     *
     * @return True, if back action.
     */
    @Override
    public boolean onBackAction() {

        // Back first steps the location pager back one level. Only when it cannot go back does the
        // base handling run.
        if (null != locationPager) {
            if (locationPager.navigateBack()) {
                return true;
            }
        }

        //back action
        return super.onBackAction();
    }

    /**
     * Swipe current activity.
     *
     * @param moveNext  Move position.
     */
    @Override
    public void onSwipe(int moveNext) {
        // Swipe is handled by the base class only when there is no pager or it is on its first
        // page. On deeper pages the swipe is swallowed.
        if (null == locationPager) {
            super.onSwipe(moveNext);
        }
        else if (0 >= locationPager.getCurrentIndex()) {
            super.onSwipe(moveNext);
        }
    }

    /**
     * Show progress dialog.
     *
     */
    @Override
    protected WaitingDialog showProgress() {
        WaitingDialog dialog = super.showProgress();
        if (null != dialog) {
            // The waiting dialog can be cancelled by the user. LocationAreaCancelListener handles
            // the cancel.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new LocationAreaCancelListener(this));
        }
        return dialog;
    }

    /**
     * Hide progress dialog.
     *
     */
    @Override
    protected WaitingDialog hideProgress() {
        return super.hideProgress();
    }

    /**
     * Create default toolbar.
     *
     * @return No toolbar.
     */
    @Override
    protected ToolbarController createDefaultToolbar() {
        // This activity shows no toolbar.
        return null;
    }

    /**
     * Create view pager helper.
     */
    protected CLocationPagerHelper createPagerHelper() {
        //get main list view
        View layView = findViewById(R.id.vPager_view);
        // The assert runs only when assertions are enabled. The if below still does the check.
        assert(null != layView && layView instanceof ViewPager);
        if (null != layView && layView instanceof ViewPager) {
            CLocationPagerHelper pagerHelper = new CLocationPagerHelper((ViewPager)layView);
            if (null != pagerHelper) {
                pagerHelper.setClickListener(this);
                pagerHelper.setDataListener(this);
                return pagerHelper;
            }
        }
        return null;
    }

    /**
     * Create activity.
     * @param savedInstanceState Saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //create base activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        //create location pager
        locationPager = createPagerHelper();
        if (null == locationPager) {
            // Without a pager the activity has nothing to show, so it is treated as a back action.
            onBackAction();
        }
        else {
            //handle intent
            Intent intent = getIntent();
            // The launch intent sets up the pager's starting state.
            locationPager.handleIntent(intent);
        }
    }

}
