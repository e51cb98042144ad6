package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw creator that rebuilds an OpenMapParams, including its two map fields, from a parcel.
 */
final class OpenMapParamsCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel in){
    	return createOpenMapParams(in);
    } 
    
    public final Object[] newArray(int size) {
        return newOpenMapParamsArray(size);
    } 
    
    /**
     * Returns an OpenMapParams array of length size, every element null, so callers can cast it.
     */
    public final OpenMapParams[] newOpenMapParamsArray(int size){
        return new OpenMapParams[size];
    }
    
    public final OpenMapParams createOpenMapParams(Parcel in) {
    	return new OpenMapParams(in);
    }
}
