/*
 * Base editor for a service profile. Typed setters and getters read and write the publish fields
 * by PublishParam key through the editor's field helpers, and performAction submits the result. On
 * submit, buildSubmitParam copies the current info into a new CServicesSubmitParam, and the
 * UserManager's saveServices sends it with the caller's listener. setUser fills in the phone and
 * contact name from the given user only where the form left them empty. bindView and refreshView
 * do nothing here.
 */
package com.bridenix.bee.ui.publish.query;

import android.view.View;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.SubmitParam;
import com.bridenix.bee.data.webxml.param.CServicesSubmitParam;
import com.bridenix.bee.ui.publish.editor.AbstractPublishEditor;

public abstract class ProfilePublishBase extends AbstractPublishEditor{
	public ProfilePublishBase(View contentView) {
		super(contentView);
	}
	

	@Override
	protected void bindView(View contentView) {
		
	}
	

	@Override
	protected void refreshView() {
		
	}
	@Override
	protected boolean performAction(DataListener listener) {
		// Returns false without building the parameter when there is no UserManager; otherwise it
		// returns the result of saveServices unchanged.
		UserManager um=AppManagers.getUserManager();
		return um!=null?um.saveServices((CServicesSubmitParam)buildSubmitParam(), listener):false;
	}
	/**
	 * Builds a new parameter from getInfo() on each call. performAction casts the result to
	 * CServicesSubmitParam, so an override must return that type or the cast throws
	 * ClassCastException.
	 */
	public SubmitParam buildSubmitParam() {
		CPublishInfo info=getInfo();
		CServicesSubmitParam param=new CServicesSubmitParam();
		param.copyFrom(info);
		return param;
	}
	@Override
	protected void setUser(CUsersInfo user) {
		// The superclass runs first. Then phone and contacts are each filled from the user only
		// when they are null or empty, so values already entered are kept. With a null user, an
		// empty field is set to null.
		super.setUser(user);
		String phone=getPhone();
		if (phone==null||phone.length()==0) {
			setPhone(user!=null?user.getPhone():null);
		}
		String contacts=getContacts();
		if (contacts==null||contacts.length()==0) {
			setContacts(user!=null?user.getNickName():null);
		}	
	}
	public void setProfName(String profName){
		putField(PublishParam.PROF_NAME, profName);
	}
	
	public void setExperience(String experience){
		putField(PublishParam.EXPERIENCE, experience);
	}
	public void setScale(String scale){
		putField(PublishParam.SCALE, scale);
	}
	public void setSchoolName(String schoolname){
		storeField(PublishParam.SCHOOL_NAME, schoolname);
	}
	public void setUserName(String userName){
		storeField(PublishParam.NAME, userName);
	}
	public void setBusScope(String busScope){
		putField(PublishParam.BUS_SCOPE,  busScope);
	}
	public void setUserSex(String userSex){
		putField(PublishParam.USER_SEX,  userSex);
	}
	public void setUserAge(String userAge){
		storeText(PublishParam.USER_AGE,  userAge);
	}
	public void setProfStatus(String[] profStatus){
		putArray(PublishParam.PROF_STATUS, profStatus);
	}
	
	public void setPriceRange(String priceRange){
		storeText(PublishParam.PRICE_HEIGH, priceRange);
		storeText(PublishParam.PRICE_LOW, priceRange);
	}
	
	public void setPriceUnit(String value){
		putField(PublishParam.PRICE_UNIT, value);
	}
	public void setDetailInfo(String value){
		storeField(PublishParam.DETAIL_INFO, value);
	}
	public void setEnterQuality(String value){
		putField(PublishParam.ENTER_QUALITY, value);
	}
	public void setEquipType(String value){
		putField(PublishParam.EQUIP_TYPE, value);
	}
	
	public String getCertOp(){
		return getField(PublishParam.CERT_OP, null);
	}
	
	public String getCertList(){
		return getField(PublishParam.CERT_LIST, null);
	}
	
	public String getLevel(){
		return getField(PublishParam.LEVEL, null);
	}
	public String getProjList(){
		return getField(PublishParam.PROJ_LIST, null);
	}
	public String getEnterQuality(){
		return getField(PublishParam.ENTER_QUALITY, null);
	}
	public String getDetailInfo(){
		// Reads through getFieldValue rather than getField like the other getters, with null
		// passed as the default.
		return getFieldValue(PublishParam.DETAIL_INFO, null);
	}
	public String getExperience(){
		return getField(PublishParam.EXPERIENCE, null);
	}
	
	public String getScale(){
		return getField(PublishParam.SCALE, null);
	}
	public String getEducation(){
		return getField(PublishParam.EDUCATION, null);
	}
	
	public String getBusScope(){
		return getField(PublishParam.BUS_SCOPE, null);
	}
	
	public String getCompany(){
		return getField(PublishParam.COMPANY, null);
	}
	public String getEquip(){
		return getField(PublishParam.EQUIP, null);
	}
	public String getBrand(){
		return getField(PublishParam.BRAND, null);
	}
	public String getEquipType(){
		return getField(PublishParam.EQUIP_TYPE, null);
	}
	public String getRoleList(){
		return getField(PublishParam.ROLE_LIST, null);
	}
	public String getProfList(){
		return getField(PublishParam.PROF_LIST, null);
	}
	public int[] getRoleIdList(){
		// The ROLEID_LIST text is split into an int array by CPublishInfo.splitInts.
		return CPublishInfo.splitInts(getField(PublishParam.ROLEID_LIST, null));
	}
}
