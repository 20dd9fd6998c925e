package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

/**
 * Reports the current project list under PROJ_LIST when its field is clicked.
 */
class ProjectClickListener implements android.view.View.OnClickListener
{
  ProjectClickListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onClick(View v)
  {
    String project = owner.getProjList();
    owner.onFieldChanged(PublishParam.PROJ_LIST, project, v);
  }
}
