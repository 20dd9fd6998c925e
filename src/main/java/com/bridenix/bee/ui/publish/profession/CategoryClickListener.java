/*
 * Click listener that reads the current category from its EditJszjHolder and passes it to
 * onFieldChanged, with the CATEGORY_ID key and the clicked view.
 */
package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements android.view.View.OnClickListener
{
  CategoryClickListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onClick(View v)
  {
    String category = owner.getCategory();
    owner.onFieldChanged(PublishParam.CATEGORY_ID, category, v);
  }
}
