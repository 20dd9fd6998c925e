/*
 * Static text helpers for list rows. Each formatter turns raw fields into display text and falls
 * back to a resource or fixed text when the field is empty. joinNonEmpty and joinAll do the
 * joining and skip null or empty parts.
 */
package com.bridenix.bee.ui.publish.query;

import android.content.Context;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocationArea;

import java.util.Locale;

/**
 * 格式化个人/组织列表条目文本
 * */
public class PublishTextFormatter{
	public static final String formatArea(CLocationArea area){
		return area!=null?joinAll(" ",area.getProvince(),area.getCity(),area.getDistrict()):null;
	}
	public static final String formatDistance(Context context, float distance) {
		// The distance is divided by 1000 and printed with one decimal in the default locale, so
		// 1534 gives "1.5 KM" in an English locale. Zero or negative gives null.
		String text=distance>0?String.format(Locale.getDefault(), "%.1f KM",distance/1000):null;
		return text;
	}

	public static final String formatName(Context context,String getNickName) {
		String text=getNickName;
		if (text==null||text.length()==0) {
			text=context.getString(R.string.user_unknow_name);
		}
		return text;
	}

	public static final String formatScopeText(Context context,String startPrice, String unit){
		String price=startPrice!=null?startPrice.trim():null;
		String text=price!=null&&price.length()>0?joinNonEmpty(" ", price, unit):"面议";
		return text;
	}
	/**
	 * 将逗号替换为指定分隔符
	 * */
	private static final String replaceComma(String token,String src){
		return src!=null&&src.length()>0?src.replace(",", token):src;
	}
	public static final String joinPipe(String text) {
		return replaceComma(" | ",text);
	}
	/**
	 * Both parts non-empty gives a+token+b, one non-empty part gives that part alone, and none
	 * gives null. For example, (" ", "", "km") returns "km".
	 */
	private static final String joinNonEmpty(String token,String a,String b){
		String rs=null;
		if (a!=null&&a.length()>0&&b!=null&&b.length()>0) {
			rs=a+token+b;
		}else if (a!=null&&a.length()>0 ){
			rs=a;
		}else {
			if (b!=null&&b.length()>0) {
				rs=b;
			}
		}
		return rs;
	}
	private static final String joinAll(String token,String ...texts){
		String rs=null;
		if (texts!=null) {
			// Folds left from a null start, so (" ", "A", "", "C") gives "A", then "A", then "A
			// C". All empty parts give null.
			for (String text : texts) {
				rs=joinNonEmpty(token, rs, text);
			}
		}
		return rs;
	}
	public static final String joinPipeAll(String ...texts){
		return joinAll(" | ", texts);
	}
	public static final String formatPipe(Context context, String text) {
		return joinPipe( text);
	}
	public static final String formatExperienceScope(Context context,String min, String max){
		min=min!=null?min.trim():min;
		// Only min is trimmed. A non-empty min is joined with max, or with the fixed per-month
		// text when max is empty, so ("3000", null) gives "3000 元/月".
		return min!=null&&min.length()>0?joinNonEmpty(" ", min, max==null||max.length()==0?"元/月":max):"面议";
	}
	public static final String formatPeopleCount(String count){
		return count!=null&&count.length()>0&&!count.equals("0")?count+"人":"人数不详";
	}
	public static final String formatExperience(Context context,String experience){
		return experience!=null&&experience.length()>0&&!experience.equals("0")?experience+"年经验":"经验不详";
	}
	public static final String formatAge(Context context,String sex,String age){
		return joinCommaAll(sex,age!=null&&age.length()>0?age+"岁":age);
	}
	public static final String joinCommaAll(String ...texts){
		return joinAll(" ， ", texts);
	}
}
