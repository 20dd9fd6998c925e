/*
 * Lets the user edit a text and share it through the system chooser. onCreate fills a CaptionMenu
 * with the passed content or a default prompt. OK joins the content with the download text and
 * opens an ACTION_SEND chooser under request code 11. When that request returns, the edited
 * content becomes the result and the activity goes back.
 */
package com.bridenix.bee.activitys.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.menu.CaptionMenu;

public class CMenuShareSelectActivity
extends CMenuPupopActivity {   
   private CaptionMenu shareView = null;
   private String downloadText = null;
   
   protected void shareText(String text) {
      Intent intent=new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT,text);
      intent.setType("text/plain");   
      // Request code 11 is what onActivityResult matches to finish the share flow.
      startActivityForResult(Intent.createChooser(intent, getTitle()), 11);
   } 
   
   @Override
   public void onImageLoaded(String click, ElementData data, View view) {
      boolean done = false;
      if ("com.bridenix.bee.action.OK".equals(click)) {
         done = shareContent();
      } else if ("com.bridenix.bee.action.CANCEL".equals(click)) {
         done = onBackAction();
      } 
      if (!done) {
      super.onImageLoaded(click, data, view);
      }
   }
   protected CaptionMenu createShareView() {
      CaptionMenu shareView = null;
      View view = findViewById(R.id.layout_menu);
      if (view != null) {
         shareView = new CaptionMenu(view);
         if (shareView != null) {
            shareView.setListener(this);
         } 
      }
      return shareView;
   }
   protected void onShareResult() {
      if (shareView != null) {
         Intent result = new Intent();
         // The result carries the view's current content under the VALUE key.
         result.putExtra("com.bridenix.bee.key.result.VALUE", shareView.getContent());
         setResult(RESULT_OK,  result);
      }
      onBackAction();
   }
   protected boolean shareContent() {
      String share = null;
      if (shareView != null) {
         // With no share view, the default prompt is shared instead.
         share = shareView.getContent().toString();
      }
      if (share == null)
         share = getString(R.string.prompt_share_content);
      String text = AreaFormatter.formatShareText(share, downloadText, " ");
      shareText(text); 
      return true;
   }
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // This runs whatever the chooser's resultCode, so even a cancelled chooser leads to
      // RESULT_OK with the content, followed by onBackAction.
      if (11 == requestCode) {
         onShareResult();
      }
      super.onActivityResult(requestCode, resultCode, data);
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_menu_share_edit);
      Intent data = getIntent();
      // Must be set before any OK action, since shareContent passes it to formatShareText.
      downloadText = getString(R.string.prompt_share_download);
      shareView = createShareView();
      if (shareView != null) {
         String caption = getString(R.string.prompt_share_content);
         if (data.hasExtra("com.bridenix.bee.key.CONTENT"))
            caption = data.getStringExtra("com.bridenix.bee.key.CONTENT");
         shareView.setContent((CharSequence) caption);
         shareView.isReady();
      }
      // The title is set after shareView exists so that setTitle also updates its caption.
      if (data.hasExtra("com.bridenix.bee.key.TITLE")) {
         setTitle(data.getStringExtra("com.bridenix.bee.key.TITLE"));
      } 
   } 
   @Override 
   public void setTitle(CharSequence title) {
      if (shareView != null)
         shareView.setCaption(title);
      super.setTitle(title);
   } 
}
