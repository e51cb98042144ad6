/*
 * A parcelable record for one place entry that adds a code, parent id, two pinyin forms, type,
 * level, uuid, sort order, alias and child count to the named base record. The Parcel constructor
 * and writeToParcel must keep the same field order after the base fields. alias and childCount are
 * not written, so after a round trip through a Parcel they come back as null and 0.
 */
package com.gartetor.school.document;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartetor.superlib.document.NamedInfo;

public class CityInfo extends NamedInfo {

	/**
	 * Android's Parcelable mechanism finds the creator through this static field named CREATOR.
	 */
	public static final Parcelable.Creator<CityInfo> CREATOR = new CityInfoCreator();

	/**
	 * Reads the base fields through super first, then the eight own fields in exactly the order
	 * writeToParcel writes them; changing one side without the other shifts every later value.
	 */
	public CityInfo(Parcel in) {
		super(in);
		code = in.readInt();
		parentId = in.readInt();
		pinyin = in.readString();
		pinyinShort = in.readString();
		type = in.readInt();
		level = in.readInt();
		uuid = in.readInt();
		sortOrder = in.readInt();
	}

	public CityInfo() {

	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The base fields go first, matching the super(in) call that starts the Parcel
		// constructor.
		super.writeToParcel(out, flags);
		out.writeInt(code);
		out.writeInt(parentId);
		out.writeString(pinyin);
		out.writeString(pinyinShort);
		out.writeInt(type);
		out.writeInt(level);
		out.writeInt(uuid);
		out.writeInt(sortOrder);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public String toString() {
		return "CityInfo [id=" + id + ", name=" + name
				+ ", pinyin=" + getPinyin() + ", pinyin_short="
				+ pinyinShort + "parent_id=" + parentId + ",uuid=" + uuid + "]";
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getPinyinShort() {
		return pinyinShort;
	}

	public void setPinyinShort(String pinyinShort) {
		this.pinyinShort = pinyinShort;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getUuid() {
		return uuid;
	}

	public void setUuid(int uuid) {
		this.uuid = uuid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	private int code;
	private int parentId;
	private String pinyin;
	private String pinyinShort;
	private int type;
	private int level;
	private String alias;
	private int uuid;
	private int sortOrder;
	private int childCount;

}
