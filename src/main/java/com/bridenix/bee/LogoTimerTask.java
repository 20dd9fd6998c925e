/*
 * Timer task whose run calls the logo activity's onTimeout on the timer's thread, not the UI
 * thread.
 */
package com.bridenix.bee;

import java.util.TimerTask;

class LogoTimerTask extends TimerTask {

	final CLogoActivity logoActivity;
	
	LogoTimerTask(CLogoActivity logoActivity){
	  super();	
	  this.logoActivity = logoActivity;
	}
	
	@Override
	public void run() {
		logoActivity.onTimeout();
	}
}
