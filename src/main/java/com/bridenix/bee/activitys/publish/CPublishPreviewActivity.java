/*
 * Shows a preview of a publish entry. loadPreview reads the CPublishInfo from the intent, builds a
 * PublishPage on the preview layout and gives it the info. onCreate then loads data, or backs out
 * when no page could be built. onLoadData refreshes the page before the base reload.
 */
package com.bridenix.bee.activitys.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.R;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.ui.publish.PublishPage;

public class CPublishPreviewActivity extends CPupopActivity {

    private PublishPage previewPresenter = null;

    /**
     * The same info object serves as the page's CPublishParam here and is passed again through
     * setInfo in loadPreview. Returns null when the preview layout is missing.
     */
    protected PublishPage createPreview(CPublishParam publishParam){
        PublishPage publishPresenter = null;
        View v = findViewById(R.id.layout_preview);
        if (v != null) {
            publishPresenter = new PublishPage(v, publishParam);
            // 注册回调
            if (publishPresenter != null)
                publishPresenter.setListener((ImageLoadListener) this);
        }
        return  publishPresenter;
    }


    @Override
    protected void onLoadData(){
        if (previewPresenter != null) {
            previewPresenter.refresh();
        }
        super.onLoadData();
    }

    protected void updatePreview(CPublishInfo publicInfo){
        // 重新加载
        if (previewPresenter != null) {
            previewPresenter.setInfo(publicInfo);
        }
        // Calls the base onLoadData directly, so the page's refresh() is not called here and only
        // the new info is set.
        super.onLoadData();
    }
    @Override
    public void onImageLoaded(String taskAction, ElementData dataSet, View view){
        super.onImageLoaded(taskAction, dataSet, view);
    }

    protected boolean loadPreview(){
        boolean loadResult = false;
        //解析参数
        CPublishInfo publicInfo = (CPublishInfo) getIntent().getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO");
        // 创建显示控件
        previewPresenter = createPreview(publicInfo);
        if (previewPresenter != null) {
            loadResult = true;
            previewPresenter.setInfo(publicInfo);
        }
        return loadResult;
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent param){
        // No codes are handled here; every result goes to the base class.
        switch (reqCode){
            default:
                super.onActivityResult(reqCode, resCode, param);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedStateInstance){
        super.onCreate(savedStateInstance);
        setContentView(R.layout.publish_preview);
        if (loadPreview()){
            onLoadData();
        } else{
            onBackAction();
        }
    }
}
