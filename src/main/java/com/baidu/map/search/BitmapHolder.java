/*
 * Decodes image bytes into a Bitmap at construction. getBitmap returns null when decoding failed
 * or the no-argument constructor was used.
 */
package com.baidu.map.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapHolder {
	
	private Bitmap bitmap;
	
	public BitmapHolder() {}
	
	public BitmapHolder(byte[] data) {
		try {
			// data must not be null. An OutOfMemoryError is printed and swallowed, which leaves
			// bitmap null.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (OutOfMemoryError om) {
			om.printStackTrace();
		}
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
}
