/*
 * Shows favorite services in a view pager. onCreate reads a CQueryServicesParam from the intent,
 * builds a CFovaritesPagerHelper on the ViewPager and starts the query, and closes the screen if
 * the pager cannot be built. The activity registers itself as the pager's click and data listener.
 * It makes its waiting dialog cancelable so that cancelling leaves the screen, and it has no
 * toolbar.
 */
package com.bridenix.bee.activitys.publish;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.dlg.WaitingDialog;
import com.bridenix.bee.ui.publish.favorites.CFovaritesPagerHelper;

public class CPublishFovaritesActivity extends CPupopActivity {
    private CFovaritesPagerHelper pagerHelper = null;

    @Override
     protected void onLoadData(){
        if (pagerHelper != null){
            pagerHelper.dismiss();
        }
        super.onLoadData();
    }

    @Override
    protected WaitingDialog showProgress(){
        WaitingDialog  poDrag = super.showProgress();
        if (poDrag != null){
            // Cancelling the wait, for example with the back key, leaves the page through
            // FovaritesCancelListener.
            poDrag.setCancelable(true);
            poDrag.setOnCancelListener(new FovaritesCancelListener(this));
        }
        return poDrag;
    }

    @Override
    protected WaitingDialog hideProgress(){
        WaitingDialog poDrag = super.hideProgress();
        return poDrag;
    }

    @Override
    protected WaitingDialog setProgressMessage(int resId){
        WaitingDialog poDrag = super.setProgressMessage(resId);
        return poDrag;
    }


    @Override
    public boolean onBackAction(){
        // While the pager's popup is showing, the back action is reported as handled and the
        // screen stays open.
        if(null!= pagerHelper && pagerHelper.isPopupShowing()){
            return  true;
        }else {
            return super.onBackAction();
        }
    }

    @Override
    public void onSwipe(int direction){
        // 滑动事件屏蔽
        if (null!= pagerHelper && pagerHelper.getCurrentIndex()>0){
            return;
        }else{
            super.onSwipe(direction);
        }
    }

    protected CFovaritesPagerHelper createPager(){
        CFovaritesPagerHelper pager = null;
        View v = findViewById(R.id.vPager_view);
        assert null != v && (v instanceof ViewPager);
        // Returns null unless the layout has a ViewPager with this id, and onCreate then backs
        // out.
        if (v != null && (v instanceof ViewPager)){
            pager = new CFovaritesPagerHelper((ViewPager) v);
            if (pager != null){
                pager.setClickListener((ImageLoadListener)this);
                pager.setDataListener((DataListener)this);
            }
        }
        return pager;
    }

    @Override
    protected ToolbarController createDefaultToolbar(){
        // 没有标题栏
        return null;
    }

    @Override
    protected void onCreate(Bundle savedStateInstance){
        super.onCreate(savedStateInstance);
        //加载视图
        setContentView(R.layout.activity_view_pager);
        // The query is null when the extra is absent, and it is passed to onServicesQuery
        // unchanged.
        CQueryServicesParam queryParam = getIntent().getParcelableExtra("com.bridenix.bee.key.PUBLISH_QUERY");
        // 加载切换器
        pagerHelper = createPager();
        if(pagerHelper == null){
            onBackAction();
        }else {
            // 发起更新
            pagerHelper.onServicesQuery(queryParam);
        }
    }

}
