/*
 * Extends the profile holder so that, after the base class applies a user, an empty picture is
 * filled from that user's picture; a picture already set is kept.
 */
package com.bridenix.bee.ui.publish.query;

import android.view.View;

import com.bridenix.bee.data.users.CUsersInfo;

public abstract class PublishUserHolder extends ProfilePublishBase{
	public PublishUserHolder(View itemView) {
		super(itemView);
	}
	
	
	@Override
	protected void setUser(CUsersInfo user) {
		super.setUser(user);
		
		String pic = getPicture();
		if((pic == null) || (pic.length() == 0)){
			pic = (user!= null) ? user.getPic() : null;
			this.setPicture(pic);
		}
	}
	
}
