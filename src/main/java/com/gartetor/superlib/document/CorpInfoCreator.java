/*
 * Creator behind CorpInfo.CREATOR. createFromParcel builds a CorpInfo through its Parcel
 * constructor, and newArray returns a CorpInfo array of the given size with every element null.
 */
package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

final class CorpInfoCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel in){
    	return createCorpInfo(in);
    } 
    
    public final Object[] newArray(int size) {
        return newCorpInfoArray(size);
    } 
    
    public final CorpInfo[] newCorpInfoArray(int size){
        return new CorpInfo[size];
    }
    
    public final CorpInfo createCorpInfo(Parcel in) {
    	return new CorpInfo(in);
    }
}
