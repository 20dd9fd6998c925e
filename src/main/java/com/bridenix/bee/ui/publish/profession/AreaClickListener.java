/*
 * Reports the area field of an EditJszjHolder when its view is clicked, passing the area's name,
 * or null when no area is set, to onFieldChanged with the AREA key.
 */
package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements android.view.View.OnClickListener
{
  AreaClickListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onClick(View v)
  {
    CLocationArea area = owner.getArea();
    String value = area != null ? area.getName() : null;
    owner.onFieldChanged(PublishParam.AREA, value, v);
  }
}
