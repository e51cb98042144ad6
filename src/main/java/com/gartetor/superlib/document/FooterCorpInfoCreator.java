package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw creator that rebuilds a FooterCorpInfo through its Parcel constructor.
 */
final class FooterCorpInfoCreator implements Parcelable.Creator{

    public final Object createFromParcel(Parcel p1){
    	return createFooterCorpInfo(p1);
    }
    
    public final Object[] newArray(int p1){
        return newFooterCorpInfoArray(p1);
    }
    
    /**
     * Returns a FooterCorpInfo array of length p1, every element null, so callers can cast it.
     */
    public final FooterCorpInfo[] newFooterCorpInfoArray(int p1){
        FooterCorpInfo[] localObjectArray = new FooterCorpInfo[p1];
        return localObjectArray;
    }
    
    public final FooterCorpInfo createFooterCorpInfo(Parcel in){
    	FooterCorpInfo info = new FooterCorpInfo(in);
        return info;
    }
}
