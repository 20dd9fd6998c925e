/*
 * Base for cloneable state that tracks a dirty flag. Copies are shallow and start dirty.
 */
package com.norvelio.extend.state;

import java.io.Serializable;

public abstract class StatefulClone implements ListenerRegistry,Serializable,Cloneable
{

	private boolean dirty = false;

	public final static String composeKey(String owner, String key)
	{
		// A null key becomes "common"; owner "ui" with key "x" gives "ui_x".
		if (key == null)
			key = "common";
		return (owner != null) ? owner + "_" + key : key;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	public boolean getDirty()
	{
		return dirty;
	}

	public void clearDirty()
	{
		dirty = false;
	}

	public void markDirty()
	{
		dirty = true;
	}

	public StatefulClone duplicate()
	{
		StatefulClone rtn = null;
		try
		{
			// On CloneNotSupportedException, both duplicate and clone return null.
			rtn = (StatefulClone) super.clone();
			rtn.dirty = true;
		}
		catch (CloneNotSupportedException e)
		{
			//POST: just NULL
		}
		return rtn;
	}
	
}
