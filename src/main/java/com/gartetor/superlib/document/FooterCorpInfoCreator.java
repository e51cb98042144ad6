package com.gartetor.superlib.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw creator that rebuilds a FooterCorpInfo through its Parcel constructor.
 */
final class FooterCorpInfoCreator implements Parcelable.Creator{

    public final Object createFromParcel(Parcel in){
    	return createFooterCorpInfo(in);
    }
    
    public final Object[] newArray(int size){
        return newFooterCorpInfoArray(size);
    }
    
    /**
     * Returns a FooterCorpInfo array of length size, every element null, so callers can cast it.
     */
    public final FooterCorpInfo[] newFooterCorpInfoArray(int size){
        return new FooterCorpInfo[size];
    }
    
    public final FooterCorpInfo createFooterCorpInfo(Parcel in){
    	return new FooterCorpInfo(in);
    }
}
