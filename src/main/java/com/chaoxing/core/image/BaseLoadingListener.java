/*
 * Adapts the image loader's completion callback to one overridable method, a.
 */
package com.chaoxing.core.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Universal Image Loader's listener, with the loaded image handed to a(uri, view, bitmap). */
public class BaseLoadingListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only successful loads reach a; failures and cancels keep the empty handlers of
		// SimpleImageLoadingListener.
		a(imageUri, view, loadedImage);
	}

	/** The image of imageUri was loaded. */
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
