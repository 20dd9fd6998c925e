/*
 * Builds the full request URLs for the server API as strings. Each method fills a fixed path with
 * its arguments, if it has any, and passes the result to absoluteUrl, which prefixes the host from
 * the bee.server system property. The default variants call their parameterized version with
 * zeros. Nothing is cached: each call formats a new string, so a change to the property takes
 * effect on the next call.
 */
package com.bridenix.bee.data.webxml;

import android.os.Environment;

import com.bridenix.bee.data.publish.PowerSwitch;

import java.util.Locale;

public class ApiUrls {

	//短信验证码
	public final static String getCodeCheckUrl(String phone){
		// The phone string goes into the path as given, with no encoding; "12345" gives
		// "/userController/12345/randCodeCheckPhone.do" before the host is added.
		return absoluteUrl(String.format(Locale.getDefault(),"/userController/%s/randCodeCheckPhone.do", phone));
	}
	
	//注册时验证码
	public final static String getRegisterCodeUrl(String phone){
		return absoluteUrl(String.format(Locale.getDefault(),"/userController/%s/randCodeRegister.do", phone));
	}
	
	//注册接口
	public final static String getRegisterUrl(){
		return absoluteUrl("/userController/registerUser.do");
	}
	
	//登录接口
	public final static String getLoginUrl(){
		return absoluteUrl("/userController/userLogin.do");
	}
	
	//配置信息-证书
	public final static String certificateUrl(){
		return absoluteUrl("/publishAddtionalController/showCertificate.do");
	}

	//配置信息-学历
	public final static String educationUrl(){
		return absoluteUrl("/publishAddtionalController/showEducation.do");
	}

	//配置信息-品牌
	public final static String brandUrl(){
		return absoluteUrl("/publishAddtionalController/showBrand.do");
	}

	//配置信息-公司
	public final static String companyUrl(){
		return absoluteUrl("/publishAddtionalController/showCompany.do");
	}

	//配置信息-资质 
	public final static String opCertificateUrl(){
		return absoluteUrl("/publishAddtionalController/showOpCertificate.do");
	}
	
	//查询所有城市信息
	public final static String allCitiesUrl(){
		return absoluteUrl("/areaController/showAllCity.do");
	}
	
	//查询所有地区信息
	public final static String allAreasUrl(){
		return absoluteUrl("/areaController/showAllArea.do");
	}
	
	//软件版本更新接口
	public final static String apkUpgradeUrl(){
		return absoluteUrl("/apkUpgradeController/1/1/show.do");
	}
	
	//插入供求信息接口
	public final static String getServicesAddUrl(){
		return absoluteUrl("/publishInfoController/insterPublishInfo.do");
	}
	
	//更新供求信息接口
	public final static String getServicesUpdateUrl() {
		return absoluteUrl("/publishInfoController/updatePublishInfo.do");
	}
	
	//供求信息列表接口
	public final static String publishInfoListUrl(){
		return absoluteUrl("/publishInfoController/showPublishInfolist.do");
	}
	
	//添加需求厅信息
	public final static String getNeedsAddUrl(){
		return absoluteUrl("/demandHallController/addDemandHall.do");
	}
	
	//更新需求厅信息
	public final static String getNeedsUpdateUrl(){
		return absoluteUrl("/demandHallController/updateDemandHall.do");
	}
	
	//需求厅信息列表接口
	public final static String demandHallUrl(){
		return absoluteUrl("/demandHallController/showDemandHall.do");
	}
	
	//修改供求信息的删除和电源状态接口(下架和打开接口)
	public final static String getServicesPowerUrl(int infoId, PowerSwitch powerSwitch){
		// infoId is written with %d and the switch with its getValue() through %s, so infoId 7
		// gives "/publishInfoController/7/<value>/updateInfoStatus.do"; a null powerSwitch throws
		// NullPointerException before any URL is built.
		return absoluteUrl(String.format(Locale.getDefault(),"/publishInfoController/%d/%s/updateInfoStatus.do", infoId, powerSwitch.getValue()));
	}
	
	//修改需求厅信息的删除和电源状态接口(下架和打开接口)
	public final static String getNeedsPowerUrl(int infoId, PowerSwitch powerSwitch){
		// Same path shape as getServicesPowerUrl, but under demandHallController.
		return absoluteUrl(String.format(Locale.getDefault(),"/demandHallController/%d/%s/updateInfoStatus.do", infoId, powerSwitch.getValue()));
	}
	
	//上传案例接口
	public final static String getCaseUploadUrl(){
		return absoluteUrl("/upLoadController/case.do");
	}
	
	//上传头像接口
	public final static String getPortraitUploadUrl(){
		return absoluteUrl("/upLoadController/portrait.do");
	}

	//首页
	public final static String homepageUrl(){
		return absoluteUrl("/mainViewController/homepage/showView.do");
	}
	
	//需求厅
	public final static String demandHallViewUrl(){
		return absoluteUrl("/mainViewController/demandhall/showView.do");
	}
	
	//发布
	public final static String publishViewUrl(){
		return absoluteUrl("/mainViewController/publish/showView.do");
	}
	
	//配置信息-项目 需求厅
	public final static String projectUrl(int powerSwitchValue){
		// The switch value is written with %d, so projectUrl(2) yields
		// "/publishAddtionalController/2/showProject.do".
		return absoluteUrl(String.format(Locale.getDefault(),"/publishAddtionalController/%d/showProject.do", powerSwitchValue));
	}
	
	public final static String defaultProjectUrl(){
		// Passes zero, giving ".../0/showProject.do".
		return projectUrl(0);
	}
	
	//供求-获取级别信息
	public final static String levelUrl(int powerSwitchValue){
		return absoluteUrl(String.format(Locale.getDefault(),"/publishAddtionalController/%d/showLevel.do", powerSwitchValue));
	}
	
	public final static String defaultLevelUrl(){
		return levelUrl(0);
	}
	
	//配置信息-工种
	public final static String professionUrl(int powerSwitchValue, int value){
		// Two path segments in argument order: professionUrl(1, 3) gives
		// "/publishAddtionalController/1/3/showProfession.do".
		return absoluteUrl(String.format(Locale.getDefault(),"/publishAddtionalController/%d/%d/showProfession.do", powerSwitchValue, value));
	}
	
	public final static String defaultProfessionUrl(){
		// Both segments are zero: ".../0/0/showProfession.do".
		return professionUrl(0,0);
	}
	
	//配置信息-价格单位
	public final static String priceUnitUrl(int powerSwitchValue){
		return absoluteUrl(String.format(Locale.getDefault(),"/publishAddtionalController/%d/showPriceUnit.do", powerSwitchValue));
	}
	
	
	public final static String defaultPriceUnitUrl(){
		return priceUnitUrl(0);
	}
	
	
	public final static String qqLoginUrl(){
		return absoluteUrl("/login3rdController/QQ.do");
	}

	//登出
	public final static String getLogoutUrl(){
		return absoluteUrl("/userController/userLogout.do");
	}

	//类型列表
	public final static String typeListUrl(int powerSwitchValue){
		return absoluteUrl(String.format(Locale.getDefault(),"/mainViewController/%d/showTypeList.do", powerSwitchValue));
	}
	
	public final static String defaultTypeListUrl(){
		return typeListUrl(0);
	}
	
	//修改用户信息接口URL
	public final static String getUserUpdateUrl(){
		return absoluteUrl("/userController/updateUser.do");
	}

	//自己发布的需求厅
	public final static String getUserNeedsUrl(){
		return absoluteUrl("/demandHallController/showOwnerDemandHall.do");
	}

	//收藏需求厅
	public final static String getFavoriteNeedsUrl(int isValid, int type, int pageNum){
		// The type is shifted up by one before it is written, so a zero-based type 0 becomes
		// segment 1; getFavoriteNeedsUrl(1, 0, 2) gives
		// "/collectionController/1/1/2/showCollectionDemandHall.do".
		return absoluteUrl(String.format(Locale.getDefault(), "/collectionController/%d/%d/%d/showCollectionDemandHall.do", isValid, type + 1, pageNum));
	}

	//收藏案例
	public final static String getFavoritePhotosUrl(int isValid, int type, int pageNum){
		// Applies the same +1 shift on type as getFavoriteNeedsUrl.
		return absoluteUrl(String.format(Locale.getDefault(), "/collectionController/%d/%d/%d/showCollectionPhoto.do", isValid, type + 1, pageNum));
	}

	//收藏供求信息
	public final static String getFavoriteServicesUrl(int isValid, int type, int pageNum){
		// Applies the same +1 shift on type as the other two collection listings.
		return absoluteUrl(String.format(Locale.getDefault(), "/collectionController/%d/%d/%d/showCollectionPublishInfo.do", isValid, type + 1, pageNum));
	}

	//添加需求厅收藏
	public final static String getFavoriteNeedAddUrl(int isValid, int id){
		// The order is isValid, then id, with no shift, unlike the collection listing URLs.
		return absoluteUrl(String.format(Locale.getDefault(), "/collectionController/%d/%d/addDemandHallCollection.do", isValid, id));
	}

	//添加供求信息收藏
	public final static String getFavoriteServiceAddUrl(int isValid, int id){
		return absoluteUrl(String.format(Locale.getDefault(), "/collectionController/%d/%d/addPublishInfoCollection.do", isValid, id));
	}

	//删除需求厅收藏
	public final static String getFavoriteNeedDeleteUrl(int id){
		return absoluteUrl(String.format(Locale.getDefault(), "/collectionController/%d/deleteDemandHallCollection.do", id));
	}

	//删除供求信息收藏
	public final static String getFavoriteServiceDeleteUrl(int id){
		return absoluteUrl(String.format(Locale.getDefault(), "/collectionController/%d/deletePublishInfoCollection.do", id));
	}
	
	/**
	 * Turns a server-relative path into a full URL and returns anything else unchanged: null stays
	 * null, and a path without a leading slash is not prefixed.
	 */
	public static final String absoluteUrl(String url){
		// A path under external storage also starts with "/", so this check keeps local file paths
		// from being turned into server URLs.
		if(url != null && !url.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())){
			if(url.startsWith("/")){
				url = String.format("%s%s", System.getProperty("bee.server", "http://www.server.example"), url);
			}
		}
		return url;
	}

}
