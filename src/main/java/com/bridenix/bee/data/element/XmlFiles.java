/*
 * Resolves the local file paths of the cached interface XML files and offers helpers to load
 * images and clear a cache directory. Each path getter joins the interface subdirectory from
 * FileCache.getSubDir to a fixed file name with "%s/%s". For a directory D, getAreaXmlPath returns
 * "D/area.xml". Each name getter ignores its Context and returns a constant, and each path getter
 * calls its name getter, so a renamed file needs only one change. With only %s arguments, the
 * default locale does not change the output.
 */
package com.bridenix.bee.data.element;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bridenix.bee.data.cache.CacheListener;
import com.bridenix.bee.data.cache.FileCache;
import com.bridenix.bee.data.cache.ImageLoader;
import com.bridenix.bee.data.webxml.ApiUrls;

import java.util.Locale;

public class XmlFiles {
	/**
	 * The Context parameter is unused here, as it is in every name getter.
	 */
	public static final String getAreaXmlName(Context context) {
		return "area.xml";
	}
	
	public static final String getAreaXmlPath(Context context) {
		// getSubDir is called on every request; nothing is cached in this class.
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getAreaXmlName(context));
	}
	
	public static final String getCityXmlName(Context context) {
		return "city.xml";
	}
	
	public static final String getCityXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getCityXmlName(context));
	}
	
	public static final String getHomeXmlName(Context context) {
		return "home.xml";
	}
	
	public static final String getHomeXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getHomeXmlName(context));
	}
	
	public static final String getNeedTypeXmlName(Context context) {
		return "need_type.xml";
	}
	
	public static final String getNeedTypeXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getNeedTypeXmlName(context));
	}
	
	/**
	 * Names from here on carry a pb_ prefix and mixed case. On a case-sensitive file system they
	 * must match the stored files exactly.
	 */
	public static final String getPbTypeXmlName(Context context) {
		return "pb_type.xml";
	}
	
	public static final String getPbTypeXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getPbTypeXmlName(context));
	}
	
	/**
	 * Unlike the other files, the role file has no name getter, so its name appears only in this
	 * method.
	 */
	public static final String getRoleXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				"pb_role.xml");
	}
	
	public static final String getEduXmlName(Context context) {
		// The capital E is part of the file name that is looked up.
		return "pb_Edu.xml";
	}
	
	public static final String getEduXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getEduXmlName(context));
	}
	
	public static final String getOpCertXmlName(Context context) {
		return "pb_OpCert.xml";
	}
	
	public static final String getOpCertXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getOpCertXmlName(context));
	}
	
	public static final String getCertXmlName(Context context) {
		return "pb_Cert.xml";
	}
	
	public static final String getCertXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getCertXmlName(context));
	}
	
	public static final String getBrandXmlName(Context context) {
		return "pb_Brand.xml";
	}
	
	public static final String getBrandXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getBrandXmlName(context));
	}

	/**
	 * Follows the same pattern as the entries above; only the constant differs.
	 */
	public static final String getCompanyXmlName(Context context) {
		return "pb_Company.xml";
	}
	
	public static final String getCompanyXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getCompanyXmlName(context));
	}

	public static final String getLevelXmlName(Context context) {
		return "pb_Level.xml";
	}
	
	public static final String getLevelXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getLevelXmlName(context));
	}

	public static final String getProjectXmlName(Context context) {
		return "pb_Project.xml";
	}
	
	public static final String getProjectXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getProjectXmlName(context));
	}

	public static final String getProfessionXmlName(Context context) {
		return "pb_Profession.xml";
	}
	
	public static final String getProfessionXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getProfessionXmlName(context));
	}

	/**
	 * The last name and path pair; getPriceUnitXmlPath joins it to the same interface directory.
	 */
	public static final String getPriceUnitXmlName(Context context) {
		return "pb_PriceUnit.xml";
	}
	
	public static final String getPriceUnitXmlPath(Context context) {
		String sdfile = FileCache.getSubDir(context, "interface");
		return String.format(Locale.getDefault(), "%s/%s", sdfile,
				getPriceUnitXmlName(context));
	}

	/**
	 * Returns whatever ApiUrls.absoluteUrl makes of the parameter; no other encoding takes place
	 * here.
	 */
	public static final String encodeParam(String param) {
		return ApiUrls.absoluteUrl(param);
	}

	/**
	 * The URL is first resolved through encodeParam and then loaded with the interface cache
	 * subdirectory. The drawable and the listener callbacks come from ImageLoader.loadResolved.
	 */
	public static final Drawable loadDrawable(Context context, String absUrl,
			CacheListener listener) {
		return ImageLoader.loadResolved(context, encodeParam(absUrl),
				"interface", listener);
	}
	
	/**
	 * Returns FileCache.clearDirectory's result for whatever path is passed; the path is not
	 * limited to the interface directory.
	 */
	public static final boolean invalidCache(String path) {
		return (FileCache.clearDirectory(path));
	}
}
