/*
 * Adds toolbar and title handling on top of the gesture activity base. setContentView sets the
 * layout, builds the default toolbar from the layout's toolbar view, then applies the title, so
 * the toolbar field stays null until a layout is set. setTitle copies each new title into the
 * toolbar's caption action. onResume calls onLoadData on every resume.
 */
package com.bridenix.bee;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.ui.popup.ToolbarController;

//扩展功能
public abstract class CPupopActivity extends CGestureActivity {
	
	protected ToolbarController toolbar = null;
	
	/**
	 * Returns null when the current layout has no toolbar view. The action names and view ids are
	 * passed on unchanged, and the activity itself becomes the toolbar's listener.
	 */
	protected ToolbarController createToolbar( String[] actions , int[] ids){
		
		ToolbarController created = null;;
		
		View bar = findViewById(R.id.layout_tbar);
		if( bar != null ){
			created = new ToolbarController( bar , actions , ids );
			if( created != null ) { 
				created.setListener(this);
			}
		}
		
		return created;
	}

	
	protected boolean finishWithResult(Intent data){
    	setResult( RESULT_OK, data );
    	finish();
    	return true;
    }


	
	protected ToolbarController createDefaultToolbar(){
		return createToolbar(new String[]{ "com.bridenix.bee.action.BACK", "com.bridenix.bee.action.CAPTION", "com.bridenix.bee.action.MENUS" },
				new int[]{ R.id.btn_back , R.id.btn_caption , R.id.btn_menu } );
	}
	
	/**
	 * A title passed in the launching intent's title extra wins. Otherwise the current title is
	 * applied again only when it is non-empty, so the setTitle override also writes it into the
	 * toolbar.
	 */
	protected void initTitle(){
		Intent intent = getIntent();
		if( intent != null && intent.hasExtra( "com.bridenix.bee.key.TITLE" ) ){
			setTitle( intent.getStringExtra( "com.bridenix.bee.key.TITLE" ) );
		}else{
			CharSequence title = getTitle();
			if( title != null && title.length() > 0 )
				setTitle( title );
		}
	}
	
	public ToolbarController getToolbar(){
		return toolbar;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		onLoadData();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Must follow super.setContentView, because createToolbar looks up the toolbar view in the
		// layout just set. initTitle must come after it so the toolbar exists when setTitle writes
		// the caption.
		toolbar = this.createDefaultToolbar();
		initTitle();
	}


	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		
		ToolbarController tbar = this.getToolbar();
		if( tbar != null ){
			tbar.setActionText( "com.bridenix.bee.action.CAPTION" , title );
		}
	}

	
	 
}
