package com.bridenix.bee.ui.publish.profession;

import android.widget.CompoundButton;

/**
 * Keeps the owner's profession status in sync with the check-box group.
 */
class ProfStatusListener
  implements android.widget.CompoundButton.OnCheckedChangeListener
{
  ProfStatusListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Reads the full checked set, not just the toggled button. statusGroup is non-null here
    // because this listener is attached only after the group exists.
    String[] status = owner.statusGroup.getCheckedTexts();
    owner.setProfStatus(status);
  }
}
