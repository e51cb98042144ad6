package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw creator that rebuilds a NamedInfo through its Parcel constructor.
 */
final class NamedInfoCreator implements Parcelable.Creator   {

    public final Object createFromParcel(Parcel in){
    	return createNamedInfo(in);
    } 
    
    public final Object[] newArray(int size) {
        return newNamedInfoArray(size);
    } 
    
    /**
     * Returns a NamedInfo array of length size, every element null, so callers can cast it.
     */
    public final NamedInfo[] newNamedInfoArray(int size){
        return new NamedInfo[size];
    }
    
    public final NamedInfo createNamedInfo(Parcel in) {
    	return new NamedInfo(in);
    }
}
