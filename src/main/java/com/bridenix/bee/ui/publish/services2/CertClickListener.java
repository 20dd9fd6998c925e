/*
 * Turns a click into a call on the owning panel, passing the panel's current cert-op value under
 * PublishParam.CERT_OP together with the clicked view.
 */
package com.bridenix.bee.ui.publish.services2;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CertClickListener implements View.OnClickListener {
	final PublishEditPanel owner;

	CertClickListener(PublishEditPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Read from the panel at click time, not stored when the listener is built.
		String origin = owner.getCertOp();
		owner.onFieldChanged(PublishParam.CERT_OP, origin, v);
	}
}
