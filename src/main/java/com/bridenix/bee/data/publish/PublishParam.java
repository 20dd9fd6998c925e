package com.bridenix.bee.data.publish;

/**
 * fromKey and containsKey match each key string exactly, so changing one changes which incoming
 * names are recognised.
 */
public enum PublishParam {
	ID("id"),
	FAVORTIES_ID("collectionId"),
	USER_ID("userId"),
	NAME("name"),
	KEY_NAME("keyName"),
	USER_SEX("sex"),  			//用户性别
	USER_AGE("age"),  			//用户年龄
	REG_LNG("regLng"),
	REG_LAT("regLat"),
	PIC("pic"),
	CONTENT("content"),
	CATEGORY("category"),
	CATEGORY_ID("categoryId"),
	CATEGORY_LIST("categoryList"),
	TYPE("type"),
	TYPE_ID("typeId"),
	AREA("area"),
	ADDRESS("address"),
	CONTACTS("linkMan"),
	PHONE("phone"),
	PUBLISH_DATETIME("publishTime"),
	EXPERIENCE("experience"),
	PRICE_LOW("priceLow"),
	PRICE_HEIGH("priceHigh"),
	PRICE_UNIT("priceUnit"),
	DETAIL_INFO("detailInfo"),
	ADDI_INFO("additionalInfo"),
	ADDI_DOG("dogName"),
	INTRDUCE("intrduce"),
	BUS_SCOPE("businessScope"),
	CASE_INFO("caseInfo"),
	COMPANY("company"),
	EDUCATION("education"),
	LEVEL("level"),
	SCHOOL_NAME("schoolName"),
	PROF_NAME("professionName"),
	PROF_STATUS("professionStatus"),
	PROF_LIST("professionList"),
	AREA_FROM("fromArea"),
	SCALE("scale"),
	CERT_OP("opCertficiate"),
	CERT_LIST("certficiateList"),
	BRAND("brand"),
	EQUIP("equipment"),
	EQUIP_TYPE("equipmentType"),
	ENTER_QUALITY("enterpriseQuality"),
	ROLE_LIST("roleList"),
	ROLEID_LIST("roleIdList"),
	PROJ_LIST("projectList"),
	WEB_URL("webAddr"),
	DATETIME("time"),
	SECOND("secondNumber"),				//发布时长（秒）
	COMPLETE("complete"),				//完整度
	POWER_STATUS("infoStatus");
	
	private final String key;
	private PublishParam(String key) {
		this.key = key;
	}
	public final String getKey() { return key; }
	/**
	 * Creates a publish parameter from the given parameter key
	 * @param key the given key
	 * @return published parameter corresponding to the key
	 */
	public static PublishParam fromKey(String key) {
		// Linear scan over all values. An unknown or null key throws IllegalArgumentException, so
		// call containsKey first when the input may not match.
		for (int i = 0; i < values().length; ++i) {
			if (values()[i].getKey().equals(key)) return values()[i];
		}
		throw new IllegalArgumentException("EPublishParam : Invalid key");		
	}
	/**
	 * Checks if a key-value pair with the given key is published parameter
	 * @param key the given key
	 * @return true if it is published parameter, false otherwise
	 */
	public static boolean containsKey(String key) {
		// Same scan as fromKey, but it reports absence with false. A null key also gives false.
		for (int i = 0; i < values().length;++i) {
			if (values()[i].getKey().equals(key)) return true;
		}
		return false;
	}
}
