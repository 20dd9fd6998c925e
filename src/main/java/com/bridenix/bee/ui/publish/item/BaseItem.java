/*
 * Selectable menu item that reads and writes one field of a CPublishInfo record. The field is
 * named by kind. Selecting an entry stores its name under currentKind when that differs from kind,
 * and otherwise under kind. refreshValue always stores the shown value under kind. Subclasses pick
 * the catalog group to show in applySelected.
 */
package com.bridenix.bee.ui.publish.item;

import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryDataParam;
import com.bridenix.bee.ui.menu.SelectMenuList;
import com.bridenix.bee.ui.publish.editor.PublishEventListener;

public class BaseItem extends SelectMenuList implements PublishEventListener
{
	private CPublishInfo info = null;
	private final PublishParam kind;
	/**
	 * Starts equal to kind; setCurrentKind redirects where later selections are written.
	 */
	private PublishParam currentKind;

	public BaseItem(View view,PublishParam kind,boolean clickMenu)
	{
		super(view,clickMenu);
		this.kind = kind;
		currentKind = kind;
	}

	public void setPublishInfo(CPublishInfo data)
	{
		// 每次这个数据发生变化时，都给底装截面重新加载所选的项...
		this.info = data;
		PublishParam kind = getKind();
		String value = this.info != null ? this.info.getString(kind,null):null;
		this.setValue(value);
	}
	
	public void setCurrentKind(PublishParam kind)
	{
		this.currentKind = kind;
	}

	public void setKindValue(PublishParam kind,String value)
	{
		if(this.info != null)
		{
			this.info.setString(kind,value);
		}
	}
	
	/**
	 * Creates an empty record if none is set yet, so query data can be merged before any record
	 * arrives, then reapplies the selection.
	 */
	public void loadData(CQueryDataParam param)
	{
		if(info == null)
			info = new CPublishInfo();
		this.info.putAll(param);
		applySelected();
	}
	
	@Override
	public boolean handleInfo(PublishPart pp)
	{
		return applyInfo((CPublishInfo)pp);
	}
	
	public boolean applyInfo(CPublishInfo info)
	{
		setPublishInfo(info);
		return true;
	}
	
	public CPublishInfo getInfoFor(CPublishInfo param)
	{
		return info;
	}

	@Override
	protected boolean selectItem(ElementData data)
	{
		// A null entry, or one with element id -1, stores null and so clears the field.
		String value = null;
		if(data != null && -1 != data.getElementId())
			value = data.getName();
		if(currentKind != null && currentKind != kind)
			setKindValue(currentKind,value);
		else
			setKindValue(kind,value);
		return super.selectItem(data);
	}
	
	@Override
	protected boolean refreshValue()
	{
		String value = this.getValue();
		this.info.setString(kind, value);
		return super.refreshValue();
	}

	public final int getPublishType()
	{
		// Both type getters return -1 when no record is set.
		return this.info != null ? info.getCategoryId() : -1;
	}

	public final int getSubType()
	{
		return this.info != null ? info.getTypeId() : -1;
	}

	public PublishParam getKind()
	{
		return kind;
	}
	
	public CPublishInfo getInfo()
	{
		return this.info;
	}
}
