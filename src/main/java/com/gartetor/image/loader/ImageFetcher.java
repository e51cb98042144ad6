/*
 * Adapts Universal Image Loader's callback interface to ImageFetchListener so callers see no
 * library types. Every call builds a fresh anonymous listener that passes each of the four events
 * on unchanged, except that a FailReason becomes a LoadError.
 */
package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Fetches images by URL through Universal Image Loader (initialised by the application) and
 * reports them to an ImageFetchListener on the main thread.
 */
public class ImageFetcher {

	/**
	 * Created eagerly when the class loads; the fetcher holds no state, so one shared instance
	 * serves every caller.
	 */
	private static final ImageFetcher instance = new ImageFetcher();

	public static ImageFetcher getInstance() {
		return instance;
	}

	/**
	 * Returns at once; the listener hears about the load later, through exactly the callbacks the
	 * library fires for this URL.
	 */
	public void loadImage(String url, final ImageFetchListener listener) {
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.onStarted(imageUri, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// Failures are the only event translated; LoadError.of maps the library's reason
				// by enum name.
				listener.onFailed(imageUri, view, LoadError.of(failReason));
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onComplete(imageUri, view, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.onCancelled(imageUri, view);
			}
		});
	}

}
