/*
 * Base for the user screens: finishWithUser puts the user in a result intent under the INFO key
 * and finishes with it.
 */
package com.bridenix.bee.activitys.users;

import android.content.Intent;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.data.users.CUsersInfo;

public abstract class CUserPupopActivity extends CPupopActivity {

	protected void finishWithUser(CUsersInfo user){
		Intent data = new Intent();
		data.putExtra("com.bridenix.bee.element.type.users.INFO", user);
		
		// Calls super directly, so subclass overrides of finishWithResult are skipped, such as the
		// registered-user check in CUserLoginBeeActivity.
		super.finishWithResult(data);
	}
}
