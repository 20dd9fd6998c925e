/*
 * Text-edit dialog for writing an SMS to a phone number, with optional name and phone fields.
 * Pressing the positive button without a listener calls shouldDismissOnPositive, which validates
 * the input, sends the message and disables the button instead of closing. sendSms splits the text
 * into parts kept in pendingParts and sends each with a PendingIntent broadcast. SentSmsReceiver
 * removes parts as their results arrive and dismisses the dialog when none remain, or re-enables
 * the button on failure. The receiver is unregistered on completion, failure or onStop.
 */
package com.bridenix.bee.ui.dlg;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridenix.bee.R;

import java.util.Iterator;
import java.util.List;

public class SmsDialog extends TextEditDialog {
	private TextView nameView = null;
	private TextView phoneView = null;
	
	private CharSequence name = null;
	private CharSequence phone = null;
	
	private android.content.BroadcastReceiver sentReceiver = null;
	
	private List pendingParts = null;
	
	/**
	 * Incremented for each PendingIntent, so intents that differ only in extras get distinct
	 * request codes and are not merged into one.
	 */
	private int sentRequestCode = 0;
	
	public SmsDialog(Context context, int layoutRes) {
		super(context, layoutRes);
	}
	
	private PendingIntent createSentIntent(String phone, String part) {
		Context context = getContext();
		
		int requestCode = sentRequestCode++;
		int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
		Intent intent = new Intent("com.bridenix.bee.dialog.action.SENT_SMS");
		intent.putExtra("com.bridenix.bee.dialog.key.SENT_PHONE", phone);
		intent.putExtra("com.bridenix.bee.dialog.key.SENT_MESSAGE", part);
		return PendingIntent.getBroadcast(context, requestCode, intent, flags);
	}

	/**
	 * Removes one entry equal to part and returns true while other parts are still pending; with
	 * no send in progress it returns false.
	 */
	boolean removePart(String part) {
		if(null != pendingParts) {
			pendingParts.remove(part);
			return !pendingParts.isEmpty();
		}
		return false;
	}
	
	private void focusView(View view) {
		if(null != view) {
			view.requestFocus();
		}
	}
	
	private void sendSms(String phone, String content) {
		SmsManager smsManager = SmsManager.getDefault();
		pendingParts = smsManager.divideMessage(content);
		// registerSentReceiver registers only on the first pass, because it keeps the receiver in
		// sentReceiver and skips registration while that field is set.
		for(Iterator iterator = pendingParts.iterator(); iterator.hasNext();) {
			String part = (String) iterator.next();
			registerSentReceiver();
			smsManager.sendTextMessage(phone, null, part, createSentIntent(phone, part), null);
		}
		
	}
	
	final boolean isSendingComplete() {
		return pendingParts != null ? pendingParts.isEmpty() : true;
	}
	
	private android.content.BroadcastReceiver registerSentReceiver() {
		if(null == sentReceiver) {
			Context context = getContext();
			
			sentReceiver = new SentSmsReceiver(this);
			IntentFilter filter = new IntentFilter("com.bridenix.bee.dialog.action.SENT_SMS");
			// From API level 33 the receiver is registered as not exported; older levels use the
			// plain overload.
			if (Build.VERSION.SDK_INT >= 33) {
				context.registerReceiver(sentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(sentReceiver, filter);
			}
		}
		
		return sentReceiver;
	}

	final void unregisterSentReceiver() {
		if(null != sentReceiver) {
			getContext().unregisterReceiver(sentReceiver);
			
			// for next invoke
			sentReceiver = null;
		}
	}

	@Override
	protected void onStop() {
		unregisterSentReceiver();
		super.onStop();
	}

	@Override
	protected void bindViews(View v) {
		super.bindViews(v);
		
		if(null != v) {
			nameView = (TextView) v.findViewById(R.id.dlg_name);
			phoneView = (TextView) v.findViewById(R.id.dlg_phone);
		}
	}

	@Override
	protected boolean shouldDismissOnPositive() {		
		//do not dismiss the dialog until receive all sent response
		if(sendMessage()) {
			setPositiveEnabled(false);
		}
		
		//handle it by ourself
		return false;
	}

	@Override
	protected void showToast(int textId) {
		Toast.makeText(getContext(), textId, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void applyViewContent() {
		super.applyViewContent();

		setTextOrSkip(nameView, name);
		setTextOrSkip(phoneView, phone);
	}

	@Override
	public CharSequence getMessage() {
		return super.getMessage();
	}

	public void setName(CharSequence name) {
		this.name = name;
	}

	public void setPhone(CharSequence phone) {
		this.phone = (null != phone) ? phone.toString() : null;
	}
	
	public CharSequence getPhone() {
		// Prefers the phone view's current text and caches it in the field, falling back to the
		// value given to setPhone before the view exists.
		phone = (phoneView != null) ? phoneView.getText() : phone;
		return phone;
	}
	
	/**
	 * Checks the phone first, then the message; on the first failure it shows a toast, moves focus
	 * to the failing field and returns false.
	 */
	protected boolean validateInput() {
		CharSequence phone = getPhone();
		if(null == phone || 0 == phone.length() ||
				!PhoneNumberUtils.isGlobalPhoneNumber(phone.toString())) {
			showToast(R.string.prompt_sms_phone_invalid);
			focusView(phoneView);
			return false;
		}
		
		CharSequence message = getMessage();
		if(null == message || 0 == message.length()) {
			showToast(R.string.prompt_sms_message_null);
			focusView(getMessageView());
			return false;
		}
		
		return true;
	}

	public boolean sendMessage() {
		if(!validateInput()) {
			return false;
		}
		
		sendSms(getPhone().toString(), getMessage().toString());
		return true;
	}
}
