/*
 * Parcelable base holding an id and a name, written as an int then a string. Subclasses extend the
 * same Parcel stream, so their reads must follow these two in the same order.
 */
package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An id and a name, the part shared by corps and cities. Subclasses write their own fields after
 * these two, and read them back after super(in).
 */
public class NamedInfo implements Parcelable {

	/**
	 * Rebuilds plain NamedInfo objects; a subclass needs its own CREATOR to come back as that
	 * subclass.
	 */
	public static final Parcelable.Creator<NamedInfo> CREATOR = new NamedInfoCreator();

	protected int id;
	protected String name;

	public NamedInfo() {
	}

	/**
	 * Read order mirrors writeToParcel: the int id first, then the name.
	 */
	public NamedInfo(Parcel in) {
		id = in.readInt();
		name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
