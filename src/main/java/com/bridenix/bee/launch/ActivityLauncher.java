/*
 * Static helpers that start the category, location area, photo select and image select screens for
 * a result, each packing its input into the intent under a fixed extra key. Every helper except
 * startLocationArea uses the caller's request code when it is positive and a fixed default
 * otherwise.
 */
package com.bridenix.bee.launch;

import android.app.Activity;
import android.content.Intent;

import com.bridenix.bee.CCategoryGroupActivity;
import com.bridenix.bee.CLocationAreaActivity;
import com.bridenix.bee.activitys.menu.CMenuImageSelectActivity;
import com.bridenix.bee.activitys.menu.CMenuPhotoSelectActivity;
import com.bridenix.bee.data.photo.CPhoto;

/**
 * Launch activities 
 */
public class ActivityLauncher {
	
	public static final void startCertCategory( Activity activity , int requested ){
		Intent intent = new Intent( activity , CCategoryGroupActivity.class );
		intent.putExtra( "com.bridenix.bee.key.TYPE_DATA" ,  "com.bridenix.bee.key.data.OPCERT" );
		// A request code of 0 or below becomes 21. For example, passing 0 starts the certificate
		// category with code 21, and that is the code the caller's onActivityResult receives.
		activity.startActivityForResult( intent , requested > 0 ? requested : 21 );

	}

	public static final void startCategory( Activity activity , int category , int requested ){
		Intent intent = new Intent( activity , CCategoryGroupActivity.class );
		intent.putExtra( "com.bridenix.bee.key.CATEGORY_ID" , category );
		// Same fallback as above, with 20 as the default when the requested code is 0 or negative.
		activity.startActivityForResult( intent , requested > 0 ? requested : 20 );
	}

	public static final void startLocationArea( Activity activity , int requested , boolean iswork ){
		Intent intent = new Intent( activity , CLocationAreaActivity.class );
		intent.putExtra( "com.bridenix.bee.param.loc.MARKALL" , iswork );
		// The code is passed as given. A negative value starts the activity without a result being
		// delivered, as startActivityForResult defines.
		activity.startActivityForResult( intent ,requested);
	}
	
	public static final void startPhotoSelect( Activity activity , CPhoto initialPhoto , int requested ) {
		Intent intent = new Intent( activity , CMenuPhotoSelectActivity.class );
		intent.putExtra( "com.bridenix.bee.key.PHOTO_INFO", initialPhoto );
		// A null photo still puts the key in the intent, just with a null value; the default code
		// here is 43.
		activity.startActivityForResult( intent , requested > 0 ? requested : 43 );
	}

	public static final void startImageSelect( Activity activity , CharSequence path , int requested ) {
		Intent intent = new Intent( activity , CMenuImageSelectActivity.class );
		// A null path is stored as a null string, so the image path key is present either way.
		intent.putExtra( "com.bridenix.bee.key.IMAGE_PATH" , path != null ? path.toString() : null );
		activity.startActivityForResult( intent , requested > 0 ? requested : 40 );
	}

}
