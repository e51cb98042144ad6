/*
 * Parcelable record of a corp's details: id, coordinates, short name, type, uuid, logo, address
 * and map link, on top of the name handled by NamedInfo. writeToParcel and the Parcel constructor
 * each call the parent first, then move the same nine fields in the same order, so the reader has
 * to mirror the writer exactly. OpenMapParams extends this class and appends its own fields after
 * these. description, regionCode and corpTypeName are never parcelled, so they are null on the
 * receiving side.
 */
package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/** 
 * 馆公用信息bean
 * 
 */
public class CorpInfo extends NamedInfo{
	
	/**
	 * Built by CorpInfoCreator, which calls the Parcel constructor.
	 */
	public static final Parcelable.Creator<CorpInfo> CREATOR = new CorpInfoCreator();
	
	@Override
    public void writeToParcel(Parcel dest, int flags) {
	    // Parent fields come first. Changing this order breaks every read through CorpInfo(Parcel)
	    // and OpenMapParams(Parcel).
	    super.writeToParcel(dest, flags);
	    dest.writeInt(corpId);
	    dest.writeDouble(longitude);
	    dest.writeDouble(latitude);
	    dest.writeString(shortName);
	    dest.writeInt(corpType);
	    dest.writeString(uuid);
	    dest.writeString(logoImage);
	    dest.writeString(address);
	    dest.writeString(mapUrl);
    }
	
	public CorpInfo(Parcel src) {
	    // Reads in exactly the order writeToParcel wrote: first the parent's fields, then corpId
	    // through mapUrl.
	    super(src);
	    corpId = src.readInt();
	    longitude = src.readDouble();
	    latitude = src.readDouble();
	    shortName = src.readString();
	    corpType = src.readInt();
	    uuid = src.readString();
	    logoImage = src.readString();
	    address = src.readString();
	    mapUrl = src.readString();
    }
	
	public CorpInfo(){}

	private int corpId;
	private double longitude;//经度
	private double latitude;//纬度
	private String shortName;
	private int corpType;
	private String uuid;
	private String logoImage;
	private String address;
	private String mapUrl;
	private String description;
	private String regionCode;
	private String corpTypeName;
	

	public void setCorpId(int corpId) {
		this.corpId = corpId;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getCorpType() {
		return corpType;
	}

	public void setCorpType(int corpType) {
		this.corpType = corpType;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	
	/**
	 * Leaves out uuid, address, mapUrl and the three fields that aren't parcelled.
	 */
	public String toString(){
		return "[ corpid = "+this.corpId+", name = "+this.name+", longitude = "+this.longitude+
		", latitude = "+this.latitude+", shortname = "+this.shortName+", corptype = "+this.corpType+
		"\nlogoImage = "+this.logoImage;
		
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	/** The label of the corp's type, under which the map groups nearby corps. */
	public String getCorpTypeName() {
		return corpTypeName;
	}

	public void setCorpTypeName(String corpTypeName) {
		this.corpTypeName = corpTypeName;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
