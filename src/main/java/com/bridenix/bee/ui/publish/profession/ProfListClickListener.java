package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

/**
 * Reports the current profession list under PROF_LIST when its field is clicked.
 */
class ProfListClickListener implements android.view.View.OnClickListener
{
  ProfListClickListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onClick(View v)
  {
    String prof = owner.getProfList();
    owner.onFieldChanged(PublishParam.PROF_LIST, prof, v);
  }
}
