/*
 * Click handler for the wizard's OK button that forwards every click to the wizard activity's
 * finishWizard.
 */
package com.bridenix.bee;

import android.view.View;

class WizardFinishListener implements View.OnClickListener{
	final CWizardActivity wizardActivity;
	
	WizardFinishListener(CWizardActivity wizardActivity){
		this.wizardActivity = wizardActivity;
	}
	@Override
	public void onClick(View v) {
		wizardActivity.finishWizard();
	}
	
}
