package com.bridenix.bee.data.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可序列化的地点：编号、种类、名称、所属省市区及坐标。
 */
public class CLocationParam extends CLocationArea implements Parcelable {

	public static final Parcelable.Creator CREATOR = new LocationParamCreator();

	protected int id = -1;
	protected String scope = null;
	protected float latitude = 0.0f;
	protected float longitude = 0.0f;

	public int getId() {
		return id;
	}

	/** 种类标签（见 LocationKind） */
	public String getScope() {
		return scope;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLatitude(float lat) {
		latitude = lat;
	}

	public void setLongitude(float lng) {
		longitude = lng;
	}

	/** 复制另一地点的数据 */
	public void copyFrom(CLocationParam p) {
		if (null != p) {
			id = p.id;
			scope = p.scope;
			name = p.name;
			province = p.province;
			city = p.city;
			district = p.district;
			latitude = p.latitude;
			longitude = p.longitude;
		}
	}

	public void setLocationInfo(CLocationInfo info) {
		copyFrom(info);
	}

	/** 从序列化数据中读取 */
	public void readFromParcel(Parcel in) {
		id = in.readInt();
		scope = in.readString();
		name = in.readString();
		province = in.readString();
		city = in.readString();
		district = in.readString();
		latitude = in.readFloat();
		longitude = in.readFloat();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(scope);
		dest.writeString(name);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(district);
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
