package com.bridenix.bee.data.users;

/**
 * 用户参数
 */
public enum UsersParamKey {
	/**
	 * fromKey and containsKey match these keys exactly, and CUsersParam.put drops any key not
	 * listed here.
	 */
	ID("id"),
	USER_NAME("username"),
	RAND_CODE("randCode"),
	NICK_NAME("nickname"),
	PASSWORD("password"),
	PASSWORD_NEW("newPassword"),

	PIC("pic"),
	SEX("sex"),
	AGE("age"),
	PHONE("phone"),
	REG_DATE("regdate"),
	REG_LAT("regLat"),		//注册地点纬度
	REG_LNG("regLng"),		//注册地点经度
	LOC_PROVINCE("province"), //地址信息，省
	LOC_CITY("city"),			//地址信息，市
	LOC_DISTRICT("district"),	//地址信息，区
	STATUS("userStatus");
	
	private final String key;
	private UsersParamKey(String key) {
		this.key = key;
	}
	public final String getKey() { return key; }	
	/**
	 * Creates a users parameter from the given parameter key
	 * @param key the given key
	 * @return users parameter corresponding to the key
	 */
	public static UsersParamKey fromKey(String key) {
		// An unknown or null key throws IllegalArgumentException; use containsKey when the input
		// may not match.
		for (int i = 0; i < values().length; ++i) {
			if (values()[i].getKey().equals(key)) return values()[i];
		}
		throw new IllegalArgumentException("EUsersParam : Invalid users param!");
	}	
	/**
	 * Checks if a key-value pair with the given key is users parameter
	 * @param key the given key
	 * @return true if it is parameter, false otherwise
	 */
	public static boolean containsKey(String key) {
		for (int i = 0; i < values().length;++i) {
			if (values()[i].getKey().equals(key)) return true;
		}
		return false;
	}
}
