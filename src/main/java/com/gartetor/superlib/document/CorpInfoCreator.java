package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw creator that rebuilds a CorpInfo through its Parcel constructor.
 */
final class CorpInfoCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel p1){
    	return createCorpInfo(p1);
    } 
    
    public final Object[] newArray(int p1) {
        return newCorpInfoArray(p1);
    } 
    
    /**
     * A typed CorpInfo array, all elements null, so callers can cast it to CorpInfo[].
     */
    public final CorpInfo[] newCorpInfoArray(int p1){
        CorpInfo[] localObjectArray = new CorpInfo[p1];
        return localObjectArray;
    }
    
    public final CorpInfo createCorpInfo(Parcel in) {
    	CorpInfo corpInfo = new CorpInfo(in);
        return corpInfo;
    }
}
