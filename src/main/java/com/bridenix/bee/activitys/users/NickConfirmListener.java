/*
 * Confirm-button handler for the nick dialog. On empty text it shows a prompt and keeps the dialog
 * open; otherwise it submits the text through the editor activity and dismisses.
 */
package com.bridenix.bee.activitys.users;

import android.content.DialogInterface;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.dlg.TextEditDialog;

class NickConfirmListener implements DialogInterface.OnClickListener {

	final CUserEditorActivity editor;
	
	
	NickConfirmListener(CUserEditorActivity editor){
		this.editor = editor;
	}
	
	
	@Override
	public void onClick(DialogInterface dlg, int btn){
		// The cast holds because showNickDialog attaches this listener to a TextEditDialog.
		TextEditDialog nickDialog = (TextEditDialog) dlg;

		String nick = nickDialog.getMessage().toString();
		if(null == nick || nick.length() == 0){
			editor.showMessageRes(R.string.prompt_users_nick_null);
			return;
		}
		
		editor.submitInput(nick);
		nickDialog.dismiss();
	}
}
