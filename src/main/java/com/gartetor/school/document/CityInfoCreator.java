/*
 * Lets the Parcel framework turn parcel data back into CityInfo objects; being raw, it returns
 * plain Objects, and newArray returns an array of nulls.
 */
package com.gartetor.school.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw creator that rebuilds a CityInfo through its Parcel constructor.
 */
final class CityInfoCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return new CityInfo(in);
	}

	public final Object[] newArray(int size) {
		return new CityInfo[size];
	}
}
