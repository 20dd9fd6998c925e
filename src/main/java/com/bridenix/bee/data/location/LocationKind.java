package com.bridenix.bee.data.location;

/**
  *地名的种类标签
  */
public enum LocationKind {
	//信息
	INFOMATION("info"),
	//省份
	PROVINCE("province"),
	//城市
	CITY("city"),
	//县
	DISTRICT("District"),
	//列表
	LIST("list"),
	//标记
	MARK("mark"),
	;
	private final String label;
	private LocationKind(String label){
		this.label=label;
	}
	
	/**
	 * Lookups compare this label with getScope() case-sensitively, so its spelling must match the
	 * data exactly.
	 */
	public final String getLabel(){
		return label;
	}
}
