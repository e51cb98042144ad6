/*
 * Handles a finished icon load. It shows the bitmap on the tile the load was started for, saves
 * the bitmap as the channel's cover file, and records the time so that ChannelAdapter skips
 * refetching for a day.
 */
package com.gartetor.library.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.chaoxing.core.image.BaseLoadingListener;
import com.gartetor.superlibshekeyuanyjsytu.util.BitmapUtil;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;

import java.io.File;

class IconLoadListener extends BaseLoadingListener {
	final IconDisplayTask displayTask;
	
	IconLoadListener(IconDisplayTask displayTask) {
		this.displayTask = displayTask;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the tile, the file and the timestamp untouched, so the next bind
		// tries again.
		if (loadedImage != null) {
			if (displayTask.loadTask.holder != null) {
				// Same split as ChannelAdapter.loadIcon: a type 5 cover becomes the background,
				// and any other type fills both icons.
				if (displayTask.loadTask.channel.getResourceType() == 5) {
					displayTask.loadTask.holder.background.setImageBitmap(loadedImage);
					displayTask.loadTask.holder.frontIcon.setVisibility(View.GONE);
					displayTask.loadTask.holder.backIcon.setVisibility(View.GONE);
				} else {
					displayTask.loadTask.holder.frontIcon.setImageBitmap(loadedImage);
					displayTask.loadTask.holder.backIcon.setImageBitmap(loadedImage);
				}
			}
			File imgFile = new File(StoragePaths.getCoverPath(displayTask.loadTask.channel.getKey()));
			// mkdir creates only the last directory level, so the cover folder's own parent must
			// already exist.
			File collectionDir = new File(imgFile.getParent());
			if (!collectionDir.exists()) {
				collectionDir.mkdir();
			}
			if (imgFile.exists()) {
				imgFile.delete();
			}
			BitmapUtil.saveBitmap(displayTask.loadTask.adapter.context, loadedImage, imgFile);
			// commit writes synchronously, and this single timestamp gates refetching for every
			// channel.
			displayTask.loadTask.adapter.prefs.edit()
					.putLong("last_load_icon_time", System.currentTimeMillis())
					.commit();
		}
	}

}
