package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw creator that rebuilds an OpenMapParams, including its two map fields, from a parcel.
 */
final class OpenMapParamsCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel p1){
    	return createOpenMapParams(p1);
    } 
    
    public final Object[] newArray(int p1) {
        return newOpenMapParamsArray(p1);
    } 
    
    /**
     * Returns an OpenMapParams array of length p1, every element null, so callers can cast it.
     */
    public final OpenMapParams[] newOpenMapParamsArray(int p1){
        OpenMapParams[] localObjectArray = new OpenMapParams[p1];
        return localObjectArray;
    }
    
    public final OpenMapParams createOpenMapParams(Parcel in) {
    	OpenMapParams params = new OpenMapParams(in);
        return params;
    }
}
