/*
 * Static helpers that start the menu popups for a result, each packing the extras its target
 * reads. launchPublishParam uses request code 102, the two other publish-parameter helpers both
 * use 500, and launchShare uses 12, while the category pickers take the caller's code. The
 * caller's onActivityResult tells the results apart by these values.
 */
package com.bridenix.bee.activitys.menu;

import android.app.Activity;
import android.content.Intent;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;

public class MenuActivityLauncher {
  
   static public final void launchCategorySelect(Activity context, int requestCode) {
      Intent data = new Intent(context, CMenuCategorySelectActivity.class);
      data.putExtra("com.bridenix.bee.key.TITLE", context.getString(R.string.title_services_category));
      context.startActivityForResult(data, requestCode); 
    }
  
   /**
    * category must be non-null; its id and name become the category filter and the popup title.
    */
   static public final void launchTypeSelect(Activity context, Category category, int requestCode) {
      Intent data = new Intent(context, CMenuTypeSelectActivity.class);
      data.putExtra("com.bridenix.bee.key.CATEGORY_ID", category.getElementId());
      data.putExtra("com.bridenix.bee.key.TITLE", category.getName());
      context.startActivityForResult(data, requestCode); 
   }
   
   static public final void launchPublishParam(Activity context, PublishParam param, CPublishInfo publishInfo) {
      Intent data = new Intent(context, CMenuPublishParamSelectActivity.class);
      // The request parameter is always TYPE_ID, while the given param travels under the VALUE
      // key. The picker uses that key as the kind to show, so it builds its TYPE_ID item set to
      // param's kind.
      data.putExtra("com.bridenix.bee.key.request.PARAM", PublishParam.TYPE_ID.getKey());
      data.putExtra("com.bridenix.bee.key.result.VALUE", param.getKey());
      data.putExtra("com.bridenix.bee.key.PUBLISH_INFO", publishInfo);
      context.startActivityForResult(data, 102); 
   }
   
   static public final void launchShare(Activity context, String share, String caption) {
      Intent data = new Intent(context, CMenuShareSelectActivity.class);
      // Null arguments are left out, so the share popup falls back to its default prompt and
      // leaves its title unchanged.
      if (share != null)
         data.putExtra("com.bridenix.bee.key.CONTENT", share);
      if (caption != null)
         data.putExtra("com.bridenix.bee.key.TITLE", caption);
      context.startActivityForResult(data, 12); 
    }
   

   static public final void launchNeedsCategory(Activity context, int requestCode) {
      Intent data = new Intent(context, CMenuCategorySelectActivity.class);
      data.putExtra("com.bridenix.bee.key.TITLE", context.getString(R.string.title_needs_category));
      data.putExtra("com.bridenix.bee.key.CATEGORY_MODE", "needs");
      context.startActivityForResult(data, requestCode); 
     }
   static public final void launchPublishParamForResult(Activity context, PublishParam param, CPublishInfo publishInfo) {
      Intent data = new Intent(context, CMenuPublishParamSelectActivity.class);
      data.putExtra("com.bridenix.bee.key.request.PARAM", param.getKey());
      data.putExtra("com.bridenix.bee.key.PUBLISH_INFO", publishInfo);
      // Shares request code 500 with launchCheckedPublishParam, which differs only by turning on
      // checked mode.
      context.startActivityForResult(data, 500); 
   }

   static public final void launchCheckedPublishParam(Activity context, PublishParam param, CPublishInfo publishInfo) {
      Intent data = new Intent(context, CMenuPublishParamSelectActivity.class);
      data.putExtra("com.bridenix.bee.key.mode.CHECKED", true);
      data.putExtra("com.bridenix.bee.key.request.PARAM", param.getKey());
      data.putExtra("com.bridenix.bee.key.PUBLISH_INFO", publishInfo);
      context.startActivityForResult(data, 500); 
   }
}
