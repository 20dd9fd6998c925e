/*
 * Receives the sent-status broadcast for each SMS part that SmsDialog sends and updates the dialog
 * to match.
 */
package com.bridenix.bee.ui.dlg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridenix.bee.R;

class SentSmsReceiver extends BroadcastReceiver {
	final SmsDialog owner;
	
	SentSmsReceiver(SmsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int code = getResultCode();		
		if(Activity.RESULT_OK == code) {
			String message = intent.getStringExtra("com.bridenix.bee.dialog.key.SENT_MESSAGE");
			// removePart returns false once the last pending part is removed, so the toast and
			// dismissal happen only after every part has reported success. Any failure result
			// re-enables the send button and stops listening.
			if(!owner.removePart(message) && owner.isSendingComplete()) {
				owner.showToast(R.string.prompt_sms_sent_complete);

				owner.unregisterSentReceiver();
				owner.dismiss();
			}
		} else {
			owner.showToast(R.string.prompt_sms_sent_failed);
			owner.unregisterSentReceiver();
			owner.setPositiveEnabled(true);
		}
	}
	
}
