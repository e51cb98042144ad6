package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw creator that rebuilds a NamedInfo through its Parcel constructor.
 */
final class NamedInfoCreator implements Parcelable.Creator   {

    public final Object createFromParcel(Parcel p1){
    	return createNamedInfo(p1);
    } 
    
    public final Object[] newArray(int p1) {
        return newNamedInfoArray(p1);
    } 
    
    /**
     * Returns a NamedInfo array of length p1, every element null, so callers can cast it.
     */
    public final NamedInfo[] newNamedInfoArray(int p1){
        NamedInfo[] localObjectArray = new NamedInfo[p1];
        return localObjectArray;
    }
    
    public final NamedInfo createNamedInfo(Parcel in) {
    	NamedInfo namedInfo = new NamedInfo(in);
        return namedInfo;
    }
}
