/*
 * Small parcelable holding an id, a name and a description, written and read in that order. Two
 * instances are equal when their id and name match, whatever their descriptions are.
 */
package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

public class FooterCorpInfo implements Parcelable{
	
	public static final Parcelable.Creator<FooterCorpInfo> CREATOR = new FooterCorpInfoCreator();

	private int id;
	private String name;
	private String description;
	
	public FooterCorpInfo(){}
	
	public FooterCorpInfo(Parcel src){
		id = src.readInt();
		name = src.readString();
		description = src.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(description);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	public String toString(){
		return "[ name :" + this.name + ", id = " + id + ", description = " + description + " ]";
	}
	
	@Override
	public boolean equals(Object info){
		if (!(info instanceof FooterCorpInfo)) {
			return false;
		}
		FooterCorpInfo corpInfo = (FooterCorpInfo) info;
		if(id == corpInfo.id && (name == null ? corpInfo.name == null : name.equals(corpInfo.name))){
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		// Hashes the concatenated string, so an equal id and name always give equal hashes. For id
		// 3 and name "A" it hashes "3A"; a null name becomes "3null".
		return (id+name).hashCode();
	}
	
}
