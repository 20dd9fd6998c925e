/*
 * Click listener that reads the owner's company and passes it to onFieldChanged, with the COMPANY
 * key and the clicked view.
 */
package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CompanyClickListener implements android.view.View.OnClickListener
{
  CompanyClickListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onClick(View v)
  {
    String company = owner.getCompany();
    owner.onFieldChanged(PublishParam.COMPANY, company, v);
  }
}
