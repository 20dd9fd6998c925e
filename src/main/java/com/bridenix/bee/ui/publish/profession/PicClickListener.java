package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

/**
 * Picture click. It reports under PIC, the same as the placeholder.
 */
class PicClickListener implements android.view.View.OnClickListener
{
  PicClickListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onClick(View v)
  {
    String pic = owner.getPicture();
    owner.onFieldChanged(PublishParam.PIC, pic, v);
  }
}
