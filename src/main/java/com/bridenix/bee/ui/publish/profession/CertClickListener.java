/*
 * Click listener that reads the owner's certificate list and passes it to onFieldChanged, with the
 * CERT_LIST key and the clicked view.
 */
package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CertClickListener implements android.view.View.OnClickListener
{
  CertClickListener(EditJszjHolder holder)
  {
    owner = holder;
  }
  
  final EditJszjHolder owner;
  
  @Override
  public void onClick(View v)
  {
    String cert = owner.getCertList();
    owner.onFieldChanged(PublishParam.CERT_LIST, cert, v);
  }
}
