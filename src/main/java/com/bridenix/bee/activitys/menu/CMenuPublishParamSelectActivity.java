/*
 * Shows one publish-parameter picker in a popup and hands the picked value back to the caller.
 * onCreate reads the request extras, and createParamView builds the matching item inside
 * layout_menu with this activity as its listener, so item actions arrive in onImageLoaded. SELECT
 * and OK both end in returnResult, which packs the item's info and value into the result intent
 * and finishes; CANCEL goes back without one.
 */
package com.bridenix.bee.activitys.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.ui.publish.item.BaseItem;
import com.bridenix.bee.ui.publish.item.BrandItem;
import com.bridenix.bee.ui.publish.item.CertificateItem;
import com.bridenix.bee.ui.publish.item.CompanyItem;
import com.bridenix.bee.ui.publish.item.EducationItem;
import com.bridenix.bee.ui.publish.item.LevelItem;
import com.bridenix.bee.ui.publish.item.OpCertificateItem;
import com.bridenix.bee.ui.publish.item.ProfessionListItem;
import com.bridenix.bee.ui.publish.item.ProjectListItem;
import com.bridenix.bee.ui.publish.item.RoleListItem;
import com.bridenix.bee.ui.publish.item.SgryRoleListItem;

public class CMenuPublishParamSelectActivity
extends CMenuPupopActivity {  
   /**
    * Built once in onCreate. It is null when the layout lacks layout_menu or the parameter has no
    * item class, and then returning and captioning do nothing.
    */
   private BaseItem paramView = null;
   
  
   /**
    * Returns null for any PublishParam not listed in the switch. ROLE_LIST and EQUIP share
    * RoleListItem, and check is passed through to every item unchanged.
    */
   protected BaseItem createParamView(PublishParam param, CPublishInfo publishInfo, boolean check) {
      BaseItem view = null;
      View menu = findViewById(R.id.layout_menu);
      if (menu != null) {
         switch(param) {
         case TYPE_ID: view = new SgryRoleListItem(menu, param, check); break;
         case PROJ_LIST:  view = new ProjectListItem(menu, param, check);  break;
         case ROLE_LIST:  
         case EQUIP:   view = new RoleListItem (menu, param, check);  break; 
         case BRAND:   view = new BrandItem(menu, param, check);  break; 
         case CERT_LIST: view = new CertificateItem(menu, param, check); break;
         case CERT_OP:  view = new OpCertificateItem(menu, param, check);  break;
         case PROF_LIST:  view = new ProfessionListItem(menu, param, check);  break;
         case LEVEL:  view = new LevelItem(menu, param, check);  break;
         case EDUCATION:  view = new EducationItem(menu, param, check);  break;
         case COMPANY:  view = new CompanyItem(menu, param, check);  break;
         } 
         if (view != null) {
            // Registering this activity routes the item's actions back into onImageLoaded.
            view.setListener(this);
            view.setPublishInfo(publishInfo);
         } 
      }
      return view;
   }
   
   @Override
   public void onImageLoaded(String click, ElementData data, View view) {
      // Each handled action reports true, so super only sees unknown actions or ones whose handler
      // reports false.
      boolean done = false;
      if ("com.bridenix.bee.action.SELECT".equals(click)) {
         done = onSelect(data);
      } else if ("com.bridenix.bee.action.OK".equals(click)) {
         done = confirmResult();
      } else if ("com.bridenix.bee.action.CANCEL".equals(click)) {
         done = onBackAction();
      } 
      if (!done) 
         super.onImageLoaded(click, data, view);
   }
   protected boolean onSelect(ElementData select) {
      // A selection returns at once, so SELECT and OK give the same result.
      returnResult();
      return true;
   }
   protected void returnResult() {
      if (paramView != null) {
         Intent result = new Intent();
         // The null is cast so that the CPublishInfo overload of getInfoFor is chosen.
         result.putExtra("com.bridenix.bee.key.PUBLISH_INFO", paramView.getInfoFor((CPublishInfo) null));
         result.putExtra("com.bridenix.bee.key.result.VALUE", paramView.getValue());
         setResult(RESULT_OK,  result);
         finish();
      }
   }
   protected boolean confirmResult() {
      returnResult();
      return true;
   }
 
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_menu_element_selected);
      Intent data = getIntent();
      String title = data.getStringExtra("com.bridenix.bee.key.TITLE");
      String param = data.getStringExtra("com.bridenix.bee.key.request.PARAM");
      String showParam = data.getStringExtra("com.bridenix.bee.key.result.VALUE");
      PublishParam parameter = PublishParam.fromKey(param);
      // The item is built for the requested parameter but shows the kind named in the VALUE extra
      // when present. For example, launchPublishParam with BRAND sends TYPE_ID as the request and
      // BRAND as the value, giving a SgryRoleListItem set to BRAND.
      PublishParam display = parameter;
      if (data.hasExtra("com.bridenix.bee.key.result.VALUE")) {
         display = PublishParam.fromKey(showParam);
      } 
      boolean checked = data.getBooleanExtra("com.bridenix.bee.key.mode.CHECKED", false);
      paramView = createParamView(parameter, (CPublishInfo)data.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO"), checked);
      if (paramView != null) {
         // reset runs first, and applySelected runs last, after the kind and caption are in place.
         paramView.reset();
         paramView.setCurrentKind(display);
         if (title != null && title.length() > 0) 
            paramView.setCaption((CharSequence) title);
         paramView.applySelected();
      } 
   } 
   @Override 
   public void setTitle(CharSequence title) {
      if (paramView != null)
         paramView.setCaption(title);
      super.setTitle(title);
   } 
}
