/*
 * Runs a two-page image wizard. onCreate builds an ImageBrowser over the two wizard drawables with
 * this activity as page callback, and each page change re-checks the OK button so it shows only on
 * the last page. Tapping OK goes through WizardFinishListener to finishWizard, which closes the
 * activity.
 */
package com.bridenix.bee;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.ui.ImageBrowser;
import com.bridenix.bee.ui.ImageScaleMode;
import com.norvelio.extend.helper.PageListener;

public class CWizardActivity extends Activity implements PageListener{
	
	private ImageBrowser imageBrowser = null;
	private View okButton = null;

	protected ImageBrowser createImageBrowser( int[] images ){
		
		ImageBrowser created = null;;
		
		View bar = findViewById(R.id.layout_image_brower);
		if( bar != null ){
			created = new ImageBrowser( bar , ImageScaleMode.CROP_CENTER );
			if( created != null ) {
				created.setPageCallback(this);
				created.setImages( images );
			}
		}
		
		return created;
	}
	
	protected void updateOkButton(){
		if( okButton != null ){
			// With two images the last index is 1, so the button is visible only when
			// getCurrentIndex returns 1. A null browser hides it.
			if( imageBrowser != null && imageBrowser.getCurrentIndex( ) == imageBrowser.getItemCount() - 1){
				okButton.setVisibility(View.VISIBLE);	
			}else{
				okButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onPageChanged(int index) {
		updateOkButton();
	}
	
	protected void finishWizard(){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wizard);
	
		imageBrowser = createImageBrowser( new int[]{ R.drawable.bg_wizard_page1 , R.drawable.bg_wizard_page2 } );
		// finish() does not return early, so the OK button setup below still runs.
		if( imageBrowser == null ){
			finish();
		}
		
		okButton = findViewById( R.id.btn_ok );
		if( okButton != null ){
			updateOkButton();
			okButton.setOnClickListener(new WizardFinishListener(this));
		}
	}

}
