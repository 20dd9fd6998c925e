/*
 * Holds a user account's name, password, nickname and phone, each null by default, and persists
 * them through a PreferenceStore. load opens the store and passes it to registerValueListener,
 * which reads each field under a key built by composeKey. save passes the store to
 * registerFlagListener, which hands each field to check. Every setter and reset calls markDirty
 * after changing fields.
 */
package com.bridenix.bee.data.users;

import android.content.Context;

import com.norvelio.extend.state.BoolResolver;
import com.norvelio.extend.state.StatefulClone;
import com.norvelio.extend.state.ValueResolver;
import com.norvelio.lib.file.PreferenceStore;

public class UserAccount extends StatefulClone
{
	//用户名
	private String userName = DEFAULT_USER_NAME;
	
	//用户密码
	private String userPw = DEFAULT_USER_PW;
	
	//用户昵称
	private String userNick = DEFAULT_USER_NICK;
	
	//用户电话
	private String userPhone = DEFAULT_USER_PHONE;
	
	public static final String DEFAULT_USER_NAME	= null; 
	public static final String DEFAULT_USER_PW		= null;
	public static final String DEFAULT_USER_NICK	= null;
	public static final String DEFAULT_USER_PHONE	= null;
	
	public UserAccount()
	{
		super();
	}
	
	public void load(String debugType, Context context)
	{
		PreferenceStore store = new PreferenceStore(context);		
		
		// Fields are read only when open succeeds; otherwise they keep their current values.
		if( store != null && store.open(debugType, null, true) )
		{
			// debugType only picks the store to open; the key passed to composeKey uses null.
			registerValueListener(null, store);
			store.close();
		}
	}
	
	public void save(String debugType, Context context)
	{
		PreferenceStore store = new PreferenceStore(context);	
		if( store != null  && store.open( debugType, null, false) )
		{
			registerFlagListener(null, store );
			store.close();
		}
		
	}
	
	public String getAccount()
	{
		return userName;
	}
	public void setAccount(String userName)
	{
		this.userName = userName;
		markDirty();
	}
	public String getPassword()
	{
		return userPw;
	}
	public void setPassword(String userPw)
	{
		this.userPw = userPw;
		markDirty();
	}
	
	public String getName()
	{
		return userNick;
	}
	public void setName(String userNick)
	{
		this.userNick = userNick;
		markDirty();
	}
	
	public void setPhone(String phone)
	{
		userPhone = phone;
		markDirty();
	}

	@Override
	public void registerValueListener(String debugType, ValueResolver monitor)
	{
		if( monitor != null )
		{
			String key = composeKey(debugType, null);
			// resolve is given each field's null default for entries it cannot supply.
			userName		= monitor.resolve(key, "user_name", DEFAULT_USER_NAME);
			userPw			= monitor.resolve(key, "user_pw", DEFAULT_USER_PW);
			userNick	= monitor.resolve(key, "user_nick", DEFAULT_USER_NICK);
			userPhone	= monitor.resolve(key, "user_phone", DEFAULT_USER_PHONE);
		}
	}

	@Override
	public void registerFlagListener(String debugType, BoolResolver monitor)
	{
		if( monitor != null )
		{
			String key = composeKey(debugType, null);
			
			// These key strings must match the ones read in registerValueListener, or saved values
			// will not load back.
			monitor.check(key, "user_name", userName);
			monitor.check(key, "user_pw", userPw);
			monitor.check(key, "user_nick", userNick);
			monitor.check(key, "user_phone", userPhone);
		}
	}
	
	/**
	 * Resets only the in-memory fields; the stored preferences stay as they are until save is
	 * called.
	 */
	public void reset()
	{
		userName = DEFAULT_USER_NAME;
		userPw = DEFAULT_USER_PW;
		userNick = DEFAULT_USER_NICK;
		userPhone = DEFAULT_USER_PHONE;
		markDirty();
	}
}
