/*
 * Data task for the logo screen. doInBackground marks the logo activity's request as pending, runs
 * its user data initialisation and returns no response. setParser is overridden to do nothing, so
 * any parser given is ignored.
 */
package com.bridenix.bee;

import com.bridenix.bee.data.DataParser;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DataTask;

class LogoLoadTask extends DataTask {
	
	
	final CLogoActivity logoActivity;
	LogoLoadTask(CLogoActivity logoActivity,String tip){
		super(tip);
		this.logoActivity = logoActivity;
	}
	
	
	protected DataResponse loadLogoData(String...param) {
		logoActivity.loadPending = true;//设置请求数据已经发出
		logoActivity.initUserData();
		return null;
	}
	@Override
	public void setParser(DataParser parser) {
	
	}
	
	@Override
	protected Object doInBackground(Object... ptrs) {
		return loadLogoData();
	}

	

}
