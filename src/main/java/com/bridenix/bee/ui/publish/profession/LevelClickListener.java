package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

/**
 * Reports the current level under LEVEL when the level field is clicked.
 */
class LevelClickListener implements android.view.View.OnClickListener
{
  LevelClickListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onClick(View v)
  {
    String level = owner.getLevel();
    owner.onFieldChanged(PublishParam.LEVEL, level, v);
  }
}
