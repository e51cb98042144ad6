/*
 * Parameters for opening a map: every CorpInfo field plus a map name and extra text. These two are
 * parcelled after all CorpInfo fields, mapName first and then mapExtra, and the Parcel constructor
 * reads them back in the same order.
 */
package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开地图需要传递的参数bean
 * 
 *
 */
public class OpenMapParams extends CorpInfo{
	
	public static final Parcelable.Creator<OpenMapParams> CREATOR = new OpenMapParamsCreator();
	
	/**
	 * Both start as empty strings rather than null when an instance is built with the no-argument
	 * constructor.
	 */
	private String mapName = "";
	private String mapExtra = "";
	
	public OpenMapParams(){}
	
	public OpenMapParams(Parcel src){
		super(src);
		mapName = src.readString();
		mapExtra = src.readString();
	}
	
	public void writeToParcel(Parcel dest, int flags){
	    super.writeToParcel(dest, flags);
	    dest.writeString(mapName);
	    dest.writeString(mapExtra);
	}
	
	public int describeContents() {
        return 0;
    }
	
	@Override
	public String getName(){
		return this.name;
	}
	
	@Override
	public void setName(String name){
		this.name = name;
	}
	
	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public String getMapExtra() {
		return mapExtra;
	}

	public void setMapExtra(String mapExtra) {
		this.mapExtra = mapExtra;
	}

}
