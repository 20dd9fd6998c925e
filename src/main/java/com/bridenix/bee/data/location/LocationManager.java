/*
 * Keeps a place-name tree and a city list in memory, finds places by id, by name or by nearest
 * distance, and tracks a chosen current city. loadData reads both trees from asset XML. A getter
 * that still finds its tree null starts a WebRequestTask and returns null for now; onFinish later
 * hands a successful result, matched by task name, to applyAreaResult or applyCityResult.
 * Nearest-place lookups refresh baiduLocator first, and getLocation and getCity prefer currentCity
 * over the nearest city.
 */
package com.bridenix.bee.data.location;

import android.content.Context;
import android.location.Location;

import com.bridenix.bee.data.AbstractDataSource;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.XmlFiles;
import com.bridenix.bee.data.webxml.ApiUrls;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.data.webxml.WebRequestTask;
import com.bridenix.bee.data.webxml.handler.AreaXmlParser;
import com.bridenix.bee.data.webxml.handler.CityXmlParser;

import java.io.IOException;
import java.io.InputStream;

public class LocationManager extends AbstractDataSource {


	public LocationManager(Context context) {
		super(context);
			// Created here so that later methods can call baiduLocator.refresh() without a null
			// check.
			baiduLocator = new CLocationBaidu(context);
	}

	
    private CLocationBaidu baiduLocator = null;

	///全部地名
	private CLocRoot areaRoot = null;
	///全部城市
	private CLocRoot cityRoot = null;
	///当前所在的城市
	private CLocationInfo currentCity = null;
	
	/**
	 * 根据经纬度计算距离
	 * @return 距离单位:米
	 */
	public static final float distanceMeters(double x1, double y1,	double x2, double y2) {
		float[] res = new float[1];
		// Location.distanceBetween writes the distance in meters into res[0]; x is read as
		// latitude and y as longitude.
		Location.distanceBetween(x1, y1, x2, y2, res);
		return res[0];
	}
	
	/** 获取两点之间的距离*/
	public static final float distanceBetween(CLocationInfo m1,	CLocationInfo m2) {
		// A null place is measured as if it sat at latitude 0, longitude 0, so the call still
		// gives a finite distance.
		return distanceMeters(m1 != null ? m1.getLatitude() : 0.0f, m1 != null ? m1.getLongitude() : 0.0f,
				m2 != null ? m2.getLatitude() : 0.0f, m2 != null ? m2.getLongitude() : 0.0f);
	}
	/** 获取指定坐标与百度定位之间的距离*/
	public float distanceFromBaidu(float x, float y) {
		// Refreshed first so the distance uses the locator's latest fix; x is the latitude and y
		// the longitude.
		baiduLocator.refresh();
		return distanceMeters(baiduLocator.getLatitude(), baiduLocator.getLongitude(), x, y);
	}
	/** 根据ID查找城市*/
	public CLocCity findCityById(int id) {
		// An id of -1 returns at once, before getCityRoot could start a download.
		if (-1 == id) {
			return null;
		}
		final CLocRoot root = getCityRoot(null);//获取城市数据
		if (null != root) {
			// Only top-level entries of the city list are checked; nested lists are not searched.
			for (CLocationInfo el : root) {
				if (null != el && (el instanceof CLocCity) && el.getId() == id) {
					return (CLocCity) el;
				}
			}
		}
		return null;
	}

	///根据ID和名称查找地名
	public CLocationInfo findInfoInList(int id, CLocationList list, String title) {
		if (null != list) {
			for (CLocationInfo elem : list) {
				if (null != elem) {
					// The search is depth-first: a matching entry is returned before its children
					// are looked at, and only a non-matching list is descended into. A null title
					// matches any scope.
					if ((title == null || title.equals(elem.getScope())) && elem.getId() == id) {
						return elem;
					} else if (elem instanceof CLocationList) {
						final CLocationInfo info = findInfoInList(	id, (CLocationList) elem, title);
						if (null != info) {
							return info;
						}
					}
				}
			}
		}
		return null;
	}


	///根据ID来查找地点信息
	public CLocationInfo findInfoById(int id, String title) {
		CLocationInfo info = getAreaRoot(null);
		if (null != info && info.getId() == id && (title == null || title.equals(info.getScope()))) {
			return info;
		}//if

		// The root did not match, so its descendants are searched; if the area tree is not loaded
		// yet, the list is null and the result is null.
		return findInfoInList(id, (CLocRoot) info, title);
	}

	///在全部地名中搜索最临近的城市
	public CLocationInfo findNearest(CLocationInfo param) {
		return findNearestCity(param,getAreaRoot(null));
	}
	/** 搜索最临近的城市*/
	public CLocCity findNearestCity(CLocationInfo param,CLocationList list) {
		// Only entries whose scope equals the CITY label can come back, and the cast assumes these
		// are CLocCity.
		return (CLocCity) findNearestIn(param,list,LocationKind.CITY.getLabel());
	}
	/** 在地点列表中查找最临近的地点*/
	public CLocationInfo findNearestIn(CLocationInfo param,CLocationList list, String title) {
		if (null == list) {
			return null;
		}

		CLocationInfo res = null;
		// Starting at Float.MAX_VALUE lets the first matching entry win, and the strict < keeps
		// the earlier of two equally distant entries.
		float distance = Float.MAX_VALUE;
		for (CLocationInfo el : list) {
			if (null != el) {
				if (title == null || title.equals(el.getScope())) {
					final float dist = distanceBetween(el, param);
					if (dist < distance) {
						res = el;
						distance = dist;
					}
				}//if
				//递归查找
				if (el instanceof CLocationList) {
					// A list entry is first compared itself and then searched, and a deeper match
					// replaces res only when it is strictly closer. Example: city A at 1200 m on
					// this level and city B at 800 m inside a province list gives B.
					CLocationInfo item = findNearestIn(param,(CLocationList) el, title);
					if (null != item) {
						final float dist = distanceBetween(item, param);
						if (dist < distance) {
							res = item;
							distance = dist;
						}
					}//if
				}//if
			}//if
		}//for
		return res;
	}

	///加载名字数据（从本地文件中读取）
	protected CLocRoot loadAreaRoot(Context context) {
		InputStream in = null;
		try {
			// The bundled asset is read synchronously. An I/O error, out-of-memory or a null parse
			// result gives null, and the finally block always closes the stream.
			final String fname = XmlFiles.getAreaXmlName(context);
			final AreaXmlParser parser = new AreaXmlParser();
			in = context.getResources().getAssets().open(fname);	
			final DataResponse res = parser.parse(in);
			if (null != res) {
				return (CLocRoot) res.getData();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}



	@Override
	public void onFinish(DataRequest request, int stateCode, DataResponse response) {
		super.onFinish(request, stateCode, response);
		///如果任务完成，则要保存新加载的数据，如检测地名，区域地名等
		if (stateCode == 0 && response instanceof CodedResult) {
			final String taskname = request.getTaskName();
			if ("com.bridenix.bee.task.loc.AREA".equals(taskname)) {
				applyAreaResult((CodedResult) response);
			}
			else if ("com.bridenix.bee.task.loc.CITY".equals(taskname)) {
				applyCityResult((CodedResult) response);
			}
		}//if
	}


	///设置当前所在的城市
	public void setCurrentCity(CLocCity city){
		this.currentCity=city;
	}


	///加载名字数据（从新接收的结果中获得）
	protected void applyAreaResult(CodedResult response) {
		if (null != response && 0 == response.getCode()) {
			CLocRoot data = (CLocRoot) response.getData();
			// An empty or failed result leaves the previous tree in place instead of clearing it.
			if (null != data && !data.isEmpty()) {
				this.areaRoot = data;//保存
			}
		}
	}
	
	///在线恢复地名数据（由服务器获取）
	public void requestAreaData(boolean force,DataListener listener) {
		final String fpath = XmlFiles.getAreaXmlPath(getContext());
		final String url = ApiUrls.allAreasUrl();
		final AreaXmlParser parser = new AreaXmlParser();
		if (force) {
			// When force is set, the cached file at fpath is invalidated before the request.
			XmlFiles.invalidCache(fpath);
		}
		WebRequestTask task=new WebRequestTask("com.bridenix.bee.task.loc.AREA");
		if(null!=task){			
			// The task is submitted before its parser and listener are attached and execution
			// starts. The arguments are the URL, a null second slot and the cache file path.
			submit(task);
			task.setParser(parser);
			task.addListener(listener);
			task.execute(new String[] {url, null, fpath});
		}//if
	}


	///根据名字查找城市
	public CLocCity findCityByName(String name) {
		if (null != name) {
			final CLocRoot root = getCityRoot(null);//获取城市数据
			if (null != root) {
				for (CLocationInfo el : root) {
					// Names match without regard to case, and the first top-level hit is returned.
					if (null != el && (el instanceof CLocCity) && name.equalsIgnoreCase(el.getName())) {
						return (CLocCity) el;
					}
				}
			}//if
		}//if
		return null;
	}
	
	///加载城市数据（从本地文件中读取）
	protected CLocRoot loadCityRoot(Context context) {
		InputStream in = null;
		try {
			// Uses the same asset-reading pattern as loadAreaRoot, with the city file and
			// CityXmlParser.
			final String fname = XmlFiles.getCityXmlName(context);
			final CityXmlParser parser = new CityXmlParser();
			in = context.getResources().getAssets().open(fname);
			final DataResponse res = parser.parse(in);
			if (null != res) {
				return (CLocRoot) res.getData();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}//finaly
		return null;
	}

	@Override
	public String getTaskName() {
		return "com.bridenix.bee.task.loc.MANAGER";
	}

	/** 直接调用，而不通过任务，因此，没有调用回调函数 */
	public final void selectCityById(int id) {
		// currentCity stays unchanged when the id is not found.
		final CLocCity city = findCityById(id);
		if (null != city) {
			setCurrentCity(city);
		}
	}
	///加载城市数据（从新接收的结果中获得）
	protected void applyCityResult(CodedResult response) {
		if (null != response && 0 == response.getCode()) {
			CLocRoot data = (CLocRoot) response.getData();
			if (null != data && !data.isEmpty()) {
				this.cityRoot = data;
			}
		}
	}

	///在线恢复城市数据（由服务器获取）
	public void requestCityData(boolean force, DataListener listener) {
		final String fpath = XmlFiles.getCityXmlPath(getContext());
		final String url = ApiUrls.allCitiesUrl();
		final CityXmlParser parser=new CityXmlParser(); 
		if (force) {
			XmlFiles.invalidCache(fpath);
		}//if
		WebRequestTask task=new WebRequestTask("com.bridenix.bee.task.loc.CITY");
		if(null!=task){			
			submit(task);	
			task.setParser(parser);
			task.addListener(listener);
			task.execute(new String[] {url, null, fpath});
		}//if
	}

	@Override
	public DataRequest getRequest() {
		return this;
	}
	
	public CLocRoot getCityRoot(DataListener listener) {
		// A missing tree starts an asynchronous download, but this call still returns null, so
		// callers must handle null until the result arrives.
		if (null == cityRoot) {
			requestCityData(false, listener);
		}
		return cityRoot;
	}
	public CLocRoot getAreaRoot(DataListener listener) {
		if (null == areaRoot) {
			requestAreaData(false, listener);
		}
		return areaRoot;
	}

	/** 返回离百度定位最近的城市（在全部地名中查找）*/
	public final CLocationInfo findNearestToBaidu() {
		baiduLocator.refresh();
		return findNearest(baiduLocator);
	}

	/** 返回离百度定位最近的城市（在城市数据中查找）*/
	public CLocCity getNearestCity() {
		baiduLocator.refresh();
		final CLocRoot root = getCityRoot(null);
		return findNearestCity(baiduLocator,root);
	}
	/** 列出深圳、广州、北京三个城市*/
	public CLocRoot buildSouthernCityRoot() {
		// The order is Shenzhen, Guangzhou, Beijing. Cities missing from the list are skipped, so
		// the result can be empty.
		CLocRoot root = new CLocRoot();
		CLocCity city = findCityByName("深圳市");
		if (null != city) {
			root.add(city);
		}
		city = findCityByName("广州市");
		if (null != city) {
			root.add(city);
		}
		city = findCityByName("北京市");
		if (null != city) {
			root.add(city);
		}
		return root;
	}
	/** 列出中国最重要的几个城市*/
	public CLocRoot buildTopCityRoot() {
		// Same pattern with Beijing, Shanghai, Guangzhou and Shenzhen in that order.
		CLocRoot root = new CLocRoot();
		CLocCity city = findCityByName("北京市");
		if (null != city) {
			root.add(city);
		}
		city = findCityByName("上海市");
		if (null != city) {
			root.add(city);
		}
		city = findCityByName("广州市");
		if (null != city) {
			root.add(city);
		}
		city = findCityByName("深圳市");
		if (null != city) {
			root.add(city);
		}
		return root;
	}

	/** 初始化数据*/
	public void loadData() {
		// Both trees are overwritten, with null if a read fails. Calling this before any lookup
		// avoids downloads being triggered.
		final Context context = getContext();
		//加载地名数据
		areaRoot = loadAreaRoot(context);
		//加载城市数据
		cityRoot = loadCityRoot(context);
		//应用
		baiduLocator.refresh();
    }



	public void onReset() {
	}

	public CLocationInfo getLocation() {
		// An explicitly chosen city takes priority over the located one.
		if(currentCity!=null){
			return currentCity;
		}//if
		return findNearestToBaidu();
	}

	/** 返回最近城市的副本，坐标取百度定位的坐标*/
	public CLocationInfo getNearestCityInfo() {
		CLocCity city = null;
		baiduLocator.refresh();
		final CLocRoot root = getCityRoot(null);
		CLocCity nearest=findNearestCity(baiduLocator,root);
		if(null!=nearest){
			// The copy takes the locator's coordinates, so the stored city entry keeps its own.
			city=new CLocCity();
			city.copyFrom(nearest);
			city.setLatitude(baiduLocator.getLatitude());
			city.setLongitude(baiduLocator.getLongitude());
		}//if
		return city;
	}

	public CLocCity getCity() {
		if(currentCity!=null){
			// District is tested first so that a selected district resolves to its parent city.
			// Any other kind of currentCity falls through to the nearest city.
			if(currentCity instanceof CLocDistrict){
				return (CLocCity) currentCity.getParent();
			}//if
			else if(currentCity instanceof CLocCity){
				return (CLocCity) currentCity;
			}//if
		}//if
		return getNearestCity();
	}

	public CLocationInfo getCurrentLocation() {
		return currentCity;
	}	
}
