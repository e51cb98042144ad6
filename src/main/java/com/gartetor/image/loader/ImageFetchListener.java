/*
 * Callback set that ImageFetcher forwards Universal Image Loader events to, one method per event,
 * each with that load's URL and view.
 */
package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

/** Told how fetching one image URL goes; view is null for a fetch without a view. */
public interface ImageFetchListener {

	void onStarted(String url, View view);

	void onComplete(String url, View view, Bitmap bitmap);

	void onFailed(String url, View view, LoadError error);

	void onCancelled(String url, View view);

}
