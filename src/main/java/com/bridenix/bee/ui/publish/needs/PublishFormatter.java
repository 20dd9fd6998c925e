/*
 * Static helpers that turn raw values into display text for publish cards: distances in
 * kilometres, relative publish times, absolute date-times, and fallback strings for an empty
 * category or contact name. Every numeric format uses the default locale.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.Context;

import com.bridenix.bee.R;

import java.util.Calendar;
import java.util.Locale;

public class PublishFormatter {
	/**
	 * distance is in metres and is shown with one decimal, so 1530 becomes "1.5 KM".
	 */
	public static final String formatDistance(float distance){
		String sDistance = null;
		sDistance = String.format(Locale.getDefault(), "%.1f KM",distance / 1000);
  	  
		return sDistance;
	}
	
	  /**
	   * Returns null when mpublish is zero or less. Otherwise the time is compared field by field
	   * with the current calendar. A different year gives yyyy-MM-dd and a different month gives
	   * MM-dd. A different day gives MM-dd, unless it is the day before today, which gives
	   * "yesterday" with the time. The same day gives "just now", "minutes ago" or "today" with
	   * the time.
	   */
	  public static final String formatPublishTime(long mpublish){
	    	String sTime = null;
	    	if(mpublish > 0){
	    		Calendar c = Calendar.getInstance();
	    		Long now = c.getTimeInMillis();
	    		c.setTimeInMillis(mpublish);
	    		if(c.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)){
	    			sTime = String.format(Locale.getDefault(), "%4d-%02d-%02d 发布", c.get(Calendar.YEAR),1 + c.get(Calendar.MONTH),c.get(Calendar.DATE));
	    		}else if (c.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)){
	    			sTime = String.format(Locale.getDefault(), "%02d-%02d 发布",1 + c.get(Calendar.MONTH),c.get(Calendar.DATE));
	    		}else if (c.get(Calendar.DATE) != Calendar.getInstance().get(Calendar.DATE)){
	    			// Only the day of the month is compared here, so the last day of the previous
	    			// month falls into the month branch above and prints as MM-dd.
	    			if(c.get(Calendar.DATE)+1 != Calendar.getInstance().get(Calendar.DATE)){
		    			sTime = String.format(Locale.getDefault(), "%02d-%02d 发布",1+c.get(Calendar.MONTH),c.get(Calendar.DATE));
		    		}else{
		    			// HOUR runs 0 to 11 and AM_PM is 1 for PM, so 3:05 PM gives 15 and prints
		    			// as 15:05.
		    			int hour =  c.get(Calendar.AM_PM) == 1?12 + c.get(Calendar.HOUR):c.get(Calendar.HOUR);
			    		sTime = String.format(Locale.getDefault(), "昨天 %02d:%02d 发布",hour,c.get(Calendar.MINUTE));
		    		}
	    		}else{
	    			// Integer division rounds down. 119 seconds is 1 minute and still reads as
	    			// just now, while 150 seconds reads as 2 minutes ago. A time later today than
	    			// now gives a negative count, which also reads as just now.
	    			long diffMinute = (now - mpublish)/(1000 * 60);
	    			if(diffMinute <= 1){
	    				sTime = "刚刚 发布";
	    			}else if(diffMinute < 60){
	    				sTime = String.format(Locale.getDefault(), "%d分钟前 发布",diffMinute);
	    			}else{
	    				int hour = c.get(Calendar.AM_PM) == 1?12+c.get(Calendar.HOUR):c.get(Calendar.HOUR);
	    				sTime = String.format(Locale.getDefault(), "今天  %02d:%02d 发布",hour,c.get(Calendar.MINUTE));
	    			}
	    		}
	    	}
	    	return sTime;
	    }
	  
	  /**
	   * The context is used only when the category is null or empty, and then a resource string
	   * replaces it.
	   */
	  public static final String categoryOrDefault(String category,Context context){
			if(category==null || category.length() == 0)
				category = context.getString(R.string.publish_item_needs_category_def);
			return category;
	  }
	  
	  public static final String nameOrDefault(String name,Context context){
			if(name==null || name.length() == 0)
				name = context.getString(R.string.user_unknow_name);
			return name;
	 }
	  
	  public static final String formatDateTime(long date){
		    Calendar cal = Calendar.getInstance();
		    cal.setTimeInMillis(date);
  			// Uses the 24-hour HOUR_OF_DAY field with the full date, with no relative wording.
  			String sTime = String.format(Locale.getDefault(), "%4d-%02d-%02d %02d:%02d",cal.get(Calendar.YEAR),1 + cal.get(Calendar.MONTH),cal.get(Calendar.DATE),cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE));
  			return sTime;
	  }
}
