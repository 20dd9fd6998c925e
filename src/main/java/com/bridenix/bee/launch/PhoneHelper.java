/*
 * Phone related helpers. callPhone and sendSms check the number first and show a toast instead of
 * a dialog when it is invalid. isNetworkAvailable asks the connectivity service for the active
 * network. showUserInfoDialog copies contact and address data from the shared SystemInfo into an
 * UpgradeInfo and starts an UpgradeController check with it.
 */
package com.bridenix.bee.launch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.upgrade.AddressInfo;
import com.bridenix.bee.data.system.ContactInfo;
import com.bridenix.bee.data.system.SystemInfo;
import com.bridenix.bee.ui.dlg.AlertDialog;
import com.bridenix.bee.ui.dlg.SmsDialog;
import com.bridenix.bee.ui.upgrade.UpgradeController;
import com.norvelio.component.upgrade.UpgradeInfo;

import java.util.Locale;

public class PhoneHelper{

	/**
	 * The dialog names the person when a name is given, otherwise it shows the number. The
	 * positive button hands the number to CallConfirmListener, and the negative one only
	 * dismisses.
	 */
	public static final void callPhone(Context activity, String tel, String name) {
		if( !PhoneNumberUtils.isGlobalPhoneNumber( tel ) ){
			AppNavigator.showToastRes( activity , R.string.prompt_call_phone_invalid );
		}else {
			//拨号  提示框
			AlertDialog dialog = new AlertDialog(activity);
			dialog.setTitle(R.string.dlg_prompt_title);
			String desc = name;
			if( desc == null || desc.length() <= 0 ){
				desc = tel;
			}
			String info = activity.getString( R.string.prompt_call_question );
			// The prompt resource is a format pattern with one argument, so it needs a placeholder
			// such as %s for the name or number.
			String msg = String.format( Locale.getDefault() , info , desc);
			dialog.setMessage( msg );
			dialog.setPositiveButton(R.string.btn_call , new CallConfirmListener( tel , activity ));
			dialog.setNegativeButton(R.string.btn_cancel , new DialogDismissListener());
			dialog.show();
		}
	}

	

	
	/**
	 * Name and content are passed to the SMS dialog unchecked; only the number is validated.
	 */
	public static final void sendSms( Context activity , String tel, String name , String content) {
		if( !PhoneNumberUtils.isGlobalPhoneNumber( tel ) ){
			AppNavigator.showToastRes( activity , R.string.prompt_users_phone_invalid );
		}else{
			SmsDialog dlg = new SmsDialog( activity , R.layout.dlg_sms );
			dlg.setPhone( tel );
			dlg.setName( name );
			dlg.setMessage( content );
			dlg.show();
		}
	}
	
	public static final boolean isNetworkAvailable( Context activity ){
		ConnectivityManager manager = (ConnectivityManager)activity.getSystemService( 
	            activity.CONNECTIVITY_SERVICE);  
	    NetworkInfo info = manager.getActiveNetworkInfo();  
	    // A network that is still connecting counts as available, so true can come back before the
	    // connection is fully up.
	    if (info == null || !info.isConnectedOrConnecting()) {  
	        return false;    
	    }  
	       
	    return true;  
	}
	
	

	public static boolean isValidPhone(String ptr) {
		boolean flag = false;
		if (!TextUtils.isEmpty(ptr)) {
			// Needs exactly 11 digits: a 1, then 3, 5 or 8, then nine more. For example,
			// 15000000000 matches, 12000000000 fails on the second digit, and any 10-digit string
			// fails. matches tests the whole string, not a part of it.
			String regex = "[1][358]\\d{9}";
			flag = ptr.matches(regex);
		}
		return flag;
	}


	public static final boolean showUserInfoDialog(Context context) {
		SystemInfo sysinfo = AppManagers.getSystemInfo( );
		// Returns false and shows nothing when system info is missing or reports no data.
		if( sysinfo == null || sysinfo.hasData() == false ){
			return false;
		}
		ContactInfo cinfo =  sysinfo.getContactInfo( );
		AddressInfo ainfo =  sysinfo.getAddressInfo();
		UpgradeController dlg = new UpgradeController( context );
		UpgradeInfo uinfo = new UpgradeInfo();
		// Version code and name come from the contact info, while app name, file name, URL and
		// notes come from the address info.
		uinfo.setVersionCode(cinfo.code);
		uinfo.setVersionName(cinfo.version);
		uinfo.setAppName(ainfo.name);
		uinfo.setFileName( ainfo.file );
		uinfo.setUrl( ainfo.url );
		uinfo.setNotes(  ainfo.notes );
		dlg.startCheck(uinfo,null);
		return true;
	}

	/**
	 * Gives the same result as isValidPhone for every input, including false for null or empty
	 * strings.
	 */
	public static final boolean checkPhoneNumber(String phone) {
		if( isValidPhone( phone ) ){
			return true;
		}else{
			return false;
		}
	}



}
