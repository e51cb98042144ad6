/*
 * Image-load callback for a web app logo. When loadCover gets a non-null bitmap, it writes the
 * bitmap to the cover path it chose, then refreshes the owning page's list so the stored cover can
 * show. Cancel, failure and start do nothing, so no file is written in those cases, and a later
 * loadCover for the same app fetches the image again.
 */
package com.gartetor.library.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.image.loader.ImageFetchListener;
import com.gartetor.image.loader.LoadError;
import com.gartetor.superlibshekeyuanyjsytu.util.BitmapUtil;

import java.io.File;

class AppCoverListener implements ImageFetchListener {

	final SubscriptionFragment fragment;
	final String path;
	final PageState page;

	AppCoverListener(SubscriptionFragment fragment, String path, PageState page) {
		this.fragment = fragment;
		this.path = path;
		this.page = page;
	}

	@Override
	public void onCancelled(String url, View view) {
	}

	@Override
	public void onComplete(String url, View view, Bitmap bitmap) {
		if (bitmap != null) {
			BitmapUtil.saveBitmap(fragment.activity, bitmap, new File(path));
			fragment.notifyPage(page);
		}
	}

	@Override
	public void onFailed(String url, View view, LoadError error) {
	}

	@Override
	public void onStarted(String url, View view) {
	}

}
