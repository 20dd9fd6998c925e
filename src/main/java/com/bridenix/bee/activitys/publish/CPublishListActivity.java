/*
 * Shows the publish list layout; everything beyond setting that view is inherited from
 * CPupopActivity.
 */
package com.bridenix.bee.activitys.publish;

import android.os.Bundle;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.R;

public class CPublishListActivity extends CPupopActivity {
    @Override
    protected void onCreate(Bundle savedStateInstance){
        super.onCreate(savedStateInstance);
        //加载视图
        setContentView(R.layout.activity_publish_list);

    }
}
