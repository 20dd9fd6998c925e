/*
 * Base page holder for browsing publishes with a query. It holds a top bar, a filter bar and a
 * parameter view that owns the query, the latter two supplied by subclasses, plus pickers keyed by
 * tag. loadAll refreshes the captions, writes query values into the filter bar, reloads the page
 * and hands the query to every picker. refresh first asks the parameter view to refresh its
 * results. Bar actions reach onImageLoaded, which routes a select, a picker tag or a filter view,
 * and leaves anything else to the base class.
 */
package com.bridenix.bee.ui.publish.query;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.list.LabelItem;
import com.bridenix.bee.ui.menu.PartRegistry;
import com.bridenix.bee.ui.publish.brower.BrowerPagerBase;
import com.bridenix.bee.ui.publish.item.BaseItem;

import java.util.Map;
import java.util.Set;

public abstract class PublishQueryHolder extends BrowerPagerBase{
	final PartRegistry pickers;
	final TagBarView   filterBar;
	final TagBarView   tagBar;
	final ServicesPublishBase paramView;
	
	public PublishQueryHolder(View itemView) {
		super(itemView);

		// The abstract factories run from this constructor, so a subclass implementation runs
		// before that subclass's own fields are initialised.
		this.tagBar = createTopBar(itemView);
		this.filterBar = createFilterBar(itemView);
		this.paramView = createParamView(itemView);
		this.pickers = createPickers();
	}
	
	protected TagBarView createTopBar(View itemView){
		View tbar =  itemView.findViewById(R.id.layout_tbar);
		// The three action strings pair by position with the three view ids; a layout without the
		// bar gives a null top bar, which the caption methods tolerate.
		TagBarView tagbar = (tbar!= null) ? new TagBarView(tbar, new String[]{"com.bridenix.bee.action.BACK", "com.bridenix.bee.action.CAPTION", "com.bridenix.bee.action.LOCATION_AREA"},
			new int[]{R.id.btn_back, R.id.btn_caption, R.id.btn_location}) : null;
		if(tagbar!=null) tagbar.setListener(this);
		return tagbar;
	}
	
	protected abstract TagBarView createFilterBar(View itemView);
	protected abstract ServicesPublishBase createParamView(View itemView);
	
	protected PartRegistry createPickers(){
		return new PartRegistry();
	}

	public final void setPublishType(int pubType){
		if(this.paramView != null){
			this.paramView.selectType(pubType);
		}
	}

	public final void setTopParam(String name, String value){
		if(this.paramView != null){
			this.paramView.setParam(name, value);
		}
	}
	
	public final void addPicker(String tag, BaseItem picker){
		this.pickers.putPart(tag, picker);
	}
	
	protected TagBarView getFilterBar(){
		return this.filterBar;
	}
	
	/**
	 * Like the other forwarding setters, returns false and changes nothing when there is no
	 * parameter view.
	 */
	public final boolean setKeyword(String keyword){
		boolean done = false;
		if(this.paramView != null){
			done = true;
			this.paramView.setKeyword(keyword);
		}
		return done;
	}
	
	public final boolean setOnlyMine(boolean onlyMine){
		boolean done = false;
		if(this.paramView != null){
			done = true;
			this.paramView.setOnlyMine(onlyMine);
		}
		return done;
	}
	
	public final boolean applyLocation(CLocationParam param){
		boolean done = false;
		if(this.paramView!=null){
			done = true;
			this.paramView.setLocation(param);
		}
		return done;
	}
	
	public final CQueryPublishParam getQuery(){
		return (this.paramView != null)? this.paramView.getQueryParam() : null;
	}
	
	public final boolean applyQuery(CQueryPublishParam query){
		boolean done = false;
		if(this.paramView != null){
			done = true;
			this.paramView.setQuery(query);
		}
		return done;
	}
	
	public final void resetPickers(){
		this.pickers.isAnyActive();
	}
	
	/**
	 * A null intent loads everything from the current query. Otherwise only an applied query or
	 * area extra triggers a refresh, so an intent with neither extra changes nothing.
	 */
	@Override
	public void handleIntent(Intent intent) {
		if(intent!=null){
			boolean ch = false;
			if(intent.hasExtra("com.bridenix.bee.param.publish.brower.QUERY")){
				CQueryPublishParam query = intent.getParcelableExtra("com.bridenix.bee.param.publish.brower.QUERY");
				ch |= applyQuery(query);
			}
			
			if(intent.hasExtra("com.bridenix.bee.param.loc.AREA")){
				CLocationParam query = intent.getParcelableExtra("com.bridenix.bee.param.loc.AREA");
				ch |= applyLocation(query);
			}
			
			if(ch){
				this.refresh();
			}
		}else{
			this.loadAll();
		}
	}

	protected void setCaption(CharSequence caption){
		if(this.tagBar!=null){
			this.tagBar.setActionText("com.bridenix.bee.action.CAPTION", caption);
		}
	}

	protected void loadCaption(){
		ElementCatalog catalog = AppManagers.getElementCatalog();
		if(catalog !=null){
			// The page count is the type key passed to the catalog, and ReloadCallback runs
			// loadCaption again when that request succeeds.
			int type = this.getPageCount();
			DelegatingListener listener =  new ReloadCallback(this); 
			CharSequence caption = catalog.findTypeTitle(type, listener);
			setCaption(caption);
		}
	}
	
	protected void loadLocationCaption(){
		if(this.tagBar!=null){
			CQueryPublishParam query = getQuery();
			String areaCaption = null;
			if(query!=null){
				CLocationArea area = query.getLocationArea();
				areaCaption = (area != null)? area.getName(): null;
			}
			this.tagBar.setActionText("com.bridenix.bee.action.LOCATION_AREA", areaCaption);
		}
	}
	
	protected void reload(){
		loadCaption();
		loadLocationCaption();
	}
	
	protected void fillFilterBar(){
		if(this.filterBar!=null){
			CQueryPublishParam query = getQuery();
			// Each filter-bar tag is used as a query parameter name, and its value becomes that
			// action's text.
			Set<Map.Entry<String, View>> viewMaps = this.filterBar.getEntries();
			for (Map.Entry<String, View> ent : viewMaps) {
			   String key = ent.getKey();
			   String value = query.getParamValue(key);
			   this.filterBar.setActionText(key, value);
			}
		}
	}
	
	protected void refreshResults(){
		if(this.paramView != null){
			this.paramView.onRefresh();
		}
	}
	
	protected void loadPage(){
		if(paramView != null){
			paramView.reload();
		}
	}
	
	protected void syncPickers(){
		if(this.pickers != null){
			CQueryPublishParam query = getQuery();
			Set<Map.Entry<String, BaseItem>> pks = this.pickers.getEntries();
			for (Map.Entry<String, BaseItem> ent : pks) {
				BaseItem pick = ent.getValue();
				pick.loadData(query);
			}
		}
	}
	
	/**
	 * Captions come first, then filter values and the page reload, then the pickers, all read from
	 * the same query.
	 */
	protected void loadAll(){
		reload();
		fillFilterBar();
		loadPage();
		syncPickers();
	}

	protected void refresh(){
		refreshResults();
		loadAll();
	}
	
	/**
	 * SELECT comes from a chosen label. Any other tag is tried first as a picker, then as a
	 * filter-bar view, and only an unhandled tag reaches the base class.
	 */
	@Override
	public void onImageLoaded(String tag, ElementData elemData, View host) {
		boolean done = false;
		if("com.bridenix.bee.action.SELECT".equals(tag)){
			done = handleSelect(elemData);
		}else{
			done = handleTag(tag);
			if(!done){
				done = toggleCheck(tag); 
			}
		}
		if(!done) super.onImageLoaded(tag, elemData, host);
	}
	
	protected boolean handleTag(String tag){
		boolean done = false; 
		if(pickers!= null){
			// The registry lookup only checks that a picker exists; the toggle itself goes through
			// the registry by tag.
			BaseItem picker = (BaseItem)pickers.getPart(tag);
			if(picker != null){
				done = true;
				this.pickers.togglePart(tag);
			}
		}
		return done;
	}

	protected boolean toggleCheck(String tag){
		boolean done = false;
		if(this.filterBar!=null){
			View actionView = filterBar.findView(tag);
			// Any view found under the tag leads to a refresh and counts as handled, checkable or
			// not.
			if(actionView !=null){
				if(actionView instanceof Checkable){
					Checkable toggle = (Checkable)actionView;
					boolean check = toggle.isChecked();

					// A checkable filter view toggles the only-mine flag, and the view itself
					// flips only when the parameter view took the change.
					done = setOnlyMine(!check);
					if(done) toggle.setChecked(!check);
				}
				
				done = true; // a tag without picker only reloads; the keyword stays the search text
				if(done){
					this.refresh();
				}
			}
		}
		return done;
	}
	
	protected boolean handleSelect(ElementData info){
		boolean handled = false;
		if(info!=null && (info instanceof LabelItem)){
			LabelItem label = (LabelItem)info;
			int id = label.getElementId();
			String tag = label.getExtra();
			// A label tagged with the type key also selects that publish type by id. For any tag,
			// id -1 clears the parameter; another id, say 3 with name X, sets it to X.
			if(PublishParam.TYPE.getKey().equals(tag)){
				setPublishType(id);
			}
			if(-1 != id){
				setTopParam(tag, label.getName());
			}else{
				setTopParam(tag, (String)null);
			}
			
			// Each selection resets the pickers and then refreshes the whole page.
			resetPickers();
			refresh();
			
			handled = true;
		}
		return handled;
	}
}
