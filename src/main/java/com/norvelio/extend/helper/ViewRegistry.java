/*
 * Looks up views under a root by id and keeps them in a map by string key, so callers can find
 * views and learn which key was clicked. Once a click listener is set, each registered clickable
 * view, and each one bound later, sends its clicks to this registry. The registry finds the key by
 * a linear scan and passes it on.
 */
package com.norvelio.extend.helper;

import android.view.View;
import android.widget.Checkable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ViewRegistry implements View.OnClickListener
{

	private ClickListener clickListener = null;
	private final View root;
	private final Map views;


	public ViewRegistry(View host)
	{
		super();
		this.root = host;
		this.views = new HashMap();
	}


	public ViewRegistry(View host, String[] keys, int[] ids)
	{
		this(host);
		bindAll(keys, ids);
	}


	public int bindAll(String[] keys, int[] ids)
	{
		int rtn = 0;

		if (keys == null)
			return rtn;
		if (ids == null)
			return rtn;

		// Binds pairs only up to the shorter array: with 3 keys and 2 ids, only the first two are
		// tried. Returns how many ids matched a view.
		int p = keys.length;
		if (p > ids.length)
			p = ids.length;

		for (int i = 0; i < p; i++)
		{
			if (bind(keys[i], ids[i]))
			{
				rtn++;
			}
		}

		return rtn;
	}


	public View findView(String key)
	{
		return (View) this.views.get(key);
	}


	public Set getEntries()
	{
		return this.views.entrySet();
	}


	public String keyOf(View view)
	{
		Iterator it = this.views.entrySet().iterator();

		while (it.hasNext())
		{
			Map.Entry item = (Map.Entry) it.next();
			if (item.getValue() == view)
				return (String) item.getKey();
		}

		return null;
	}


	public void setClickListener(ClickListener click)
	{
		this.clickListener = click;

		// Setting null does not detach views. Their clicks still arrive, but notifyClick drops
		// them.
		if (this.clickListener == null)
			return;

		Iterator it = this.views.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry item = (Map.Entry) it.next();
			View view = (View) item.getValue();
			if ((view != null) && (view.isClickable()))
				view.setOnClickListener(this);
		}
	}


	protected void notifyClick(String key, View view)
	{
		if (this.clickListener != null)
			this.clickListener.onViewClicked(this, key, view);
	}


	public boolean bind(String key, int id)
	{
		if (key != null)
		{
			View view = this.root.findViewById(id);
			if (view != null)
			{
				// A repeated key replaces the view bound earlier.
				this.views.put(key, view);
				if ((this.clickListener != null) && (view.isClickable()))
					view.setOnClickListener(this);
				return true;
			}
		}

		return false;
	}


	public void setChecked2(View V, boolean checked)
	{
		if ((V != null) && (V instanceof Checkable))
			((Checkable) V).setChecked(checked);
	}


	public void onClick(View v)
	{
		notifyClick(keyOf(v), v);
	}


}
