package com.bridenix.bee.data.publish;

public enum PublishKind {
	UNKNOW(0),					//未知
	RLFW_YJS(1), 				//人力服务-月嫂
	RLFW_SJS(2), 				//人力服务
	RLFW_SGRY(3), 				//人力服务
	RLFW_JLRY(4), 				//人力服务
	RLFW_ZCS(5), 				//人力服务
	RLFW_ZXG(6), 				//人力服务-装修工
	RLFW_JSZJ(7), 				//人力服务
	RLFW_SXS(8), 				//人力服务
	/**
	 * Codes do not follow declaration order: RLFW_SGD holds 14 while the RCH entries use 9 to 13,
	 * so use getX, not ordinal.
	 */
	RLFW_SGD(14), 				//人力服务-施工队

	RCH_CLXXJ(9),
	RCH_BZGF(10),
	RCH_TJ(11),
	RCH_SGZZSJ(12),
	RCH_ZCWJ(13),
	
	CZSB_SBCZ(15), 				//出租设备
	CZSB_CLCZ(16), 				//出租设备
	
	QYFW_PXJG(17), 				//企业服务
	QYFW_QYZZ(18), 				//企业服务
	QYFW_SYSJC(19), 			//企业服务
	QYFW_CBS(20), 				//企业服务
	QYFW_ZFDW(21), 				//企业服务
	
	EXTERN_NEEDS(20000);		//拓展用户需求类别
	
	private final int code;
	private PublishKind(int code) {
		this.code = code;
	}
	public int getX() { return code; }
}
