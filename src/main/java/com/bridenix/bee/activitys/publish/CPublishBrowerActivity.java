/*
 * Shows published services in a swipeable pager, with one helper object managing the pager.
 * onCreate builds the first query from the starting intent's extra and shows it. Results from
 * other screens become new queries or intents for that helper. The helper also gets the first
 * chance to handle back presses and swipes. Every path checks the shared pagerHelper field for
 * null, because the helper is never built when the layout has no ViewPager.
 */
package com.bridenix.bee.activitys.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.launch.ActivityLauncher;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.dlg.WaitingDialog;
import com.bridenix.bee.ui.publish.brower.CBrowerPagerHelper;

public class CPublishBrowerActivity extends CPupopActivity {

	/**
	 * Stays null if createPagerHelper fails, so every method that uses it checks for null first.
	 */
	private CBrowerPagerHelper pagerHelper = null;
	
	/**
	 * Returns null when the layout has no ViewPager with id vPager_view; otherwise it registers
	 * this activity as the helper's click and data listener.
	 */
	protected CBrowerPagerHelper createPagerHelper(CPublishParam nSrc){
		View viewPager = findViewById(R.id.vPager_view);
		assert( viewPager!=null && viewPager instanceof ViewPager );
		if( viewPager!=null && viewPager instanceof ViewPager ){
			CBrowerPagerHelper helper = new CBrowerPagerHelper((ViewPager)viewPager,nSrc);
			if( helper!=null ){
				helper.setClickListener(this);
				helper.setDataListener(this);
				return helper;
			}
		}
		return null;
	}
	
	@Override
	protected void onLoadData(){
		super.onLoadData();
		// Gives the helper a null intent; nothing happens if the helper has not been built.
		applyIntent(null);
	}
	
	@Override
	public void onImageLoaded(String nAction, ElementData nBase,View root) {
		if( "com.bridenix.bee.action.LOCATION_AREA".equals(nAction) ){
			openLocationArea(true);
		}else if( "com.bridenix.bee.action.MORE_GROUP".equals(nAction)){
			int catId = -1;
			// This cast expects nBase to be a CPublishInfo or null; a null value leaves catId at
			// -1.
			CPublishInfo publish = (CPublishInfo)nBase;
			if( publish !=null )catId = publish.getCategoryId();
			// -1 marks "no publish given", so no category screen is started.
			if( -1!=catId )
				ActivityLauncher.startCategory(this, catId , 0);
		}else if( "com.bridenix.bee.action.FILTER".equals(nAction) ){
			// Request code 21 is read back in onActivityResult, where the chosen name becomes a
			// cert filter query.
			ActivityLauncher.startCertCategory(this, 21);
		}else{
			super.onImageLoaded(nAction,nBase,root);
		}
	}
	
	/**
	 * Returns false and drops the query when there is no helper to show it.
	 */
	protected boolean applyQuery(CQueryPublishParam param){
		boolean bApply = false;
		if( pagerHelper!=null )
			{ bApply = true; pagerHelper.showQueryPublish(param);
		}
		return bApply;
	}

	@Override
	protected WaitingDialog setProgressMessage(int nRes){
		return super.setProgressMessage(nRes);
	}
	
	@Override
	public boolean onBackAction(){
		boolean bChild = false;
		// The pager handles back first; the activity's own back runs only when navigateBack
		// returns false or there is no helper.
		if( pagerHelper!=null && pagerHelper.navigateBack() )
			bChild = true;
		return bChild?bChild:super.onBackAction();
	}
	
	protected boolean applyIntent( Intent data ){
		boolean bApply = false;
		if( pagerHelper!=null )
			{ bApply = true; pagerHelper.handleIntent(data);
		}
		return bApply;
	}
	
	@Override
	public void onSwipe(int nDirect) {
		// Swipes reach super only when the pager is missing or empty, so a filled pager keeps the
		// gesture.
		if( pagerHelper==null || pagerHelper.getItemCount()<=0 )
			super.onSwipe(nDirect);
	}
	
	@Override
	protected WaitingDialog showProgress(){
		WaitingDialog dialog = super.showProgress();
		if( dialog!=null ){
			// The user can dismiss the waiting dialog; the cancel listener is given this activity.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new BrowserCancelListener(this));
		}
		return dialog;
	}

	@Override
	protected WaitingDialog hideProgress(){
		return super.hideProgress();
	}
	
	@Override
	protected ToolbarController createDefaultToolbar(){
		return null;
	}
	
	@Override
	protected void onActivityResult(int nCode,int nResult,Intent data){
		// Only RESULT_OK results are used. Code 31 returns early and skips super, while codes 20
		// and 21 still fall through to super.
		if( RESULT_OK==nResult ){
			if( 31 == nCode ){
				applyIntent(data);
				return;
			}else if( 20 == nCode ){
				CQueryServicesParam param = new CQueryServicesParam();
				// With no data, the query gets catId 0, typeId 0 and a null typeName.
				int catId  = 0; if( data!=null ) catId  = data.getIntExtra("com.bridenix.bee.key.CATEGORY_ID", 0);
				int typeId = 0; if( data!=null ) typeId = data.getIntExtra("com.bridenix.bee.key.TYPE_ID", 0);
				String typeName = null; if( data!=null ) typeName = data.getStringExtra("com.bridenix.bee.key.TYPE_NAME");
				param.setCategoryId(catId);
				param.setTypeId(typeId);
				param.setTypeName(typeName);
				applyQuery(param);
			}else if( 21 == nCode ){
				CQueryServicesParam param = new CQueryServicesParam();
				String certParam = null;
				if( data!=null )certParam = data.getStringExtra("com.bridenix.bee.key.TYPE_NAME");
				// The same TYPE_NAME extra is stored both as the CERT_OP value and as the type
				// name.
				param.setString(PublishParam.CERT_OP,certParam);
				param.setTypeName(certParam);
				applyQuery(param);
			}
		}
		super.onActivityResult(nCode,nResult,data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_view_pager);
		Intent intent = getIntent();
		CQueryServicesParam nQuery = intent.getParcelableExtra("com.bridenix.bee.key.PUBLISH_QUERY");
		
		CPublishParam nSrc = new CPublishParam();
		nSrc.copyFrom(nQuery);
		
		// Built only after setContentView, because the helper looks up the ViewPager in this
		// layout.
		pagerHelper = createPagerHelper(nSrc);
		// Without a helper the screen cannot work, so it backs out; onBackAction then falls
		// straight to super.
		if( pagerHelper==null )
			onBackAction();
		else
			pagerHelper.showServices(nQuery);
	}
}
