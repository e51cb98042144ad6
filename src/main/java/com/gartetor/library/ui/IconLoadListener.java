package com.gartetor.library.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.chaoxing.core.image.BaseLoadingListener;
import com.gartetor.superlibshekeyuanyjsytu.util.BitmapUtil;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;

import java.io.File;

class IconLoadListener extends BaseLoadingListener {
	final IconDisplayTask task;
	
	IconLoadListener(IconDisplayTask task) {
		this.task = task;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap changes nothing, and the timestamp stays as it was so a later bind can try
		// again.
		if (loadedImage != null) {
			if (task.task.holder != null) {
				if (task.task.channel.getResourceType() == 5) {
					task.task.holder.background.setImageBitmap(loadedImage);
					task.task.holder.frontIcon.setVisibility(View.GONE);
					task.task.holder.backIcon.setVisibility(View.GONE);
				} else {
					task.task.holder.frontIcon.setImageBitmap(loadedImage);
					task.task.holder.backIcon.setImageBitmap(loadedImage);
				}
			}
			// Written to the same path loadIcon reads, replacing any older file; mkdir creates
			// only the last missing directory.
			File imgFile = new File(StoragePaths.getCoverPath(task.task.channel.getKey()));
			File collectionDir = new File(imgFile.getParent());
			if (!collectionDir.exists()) {
				collectionDir.mkdir();
			}
			if (imgFile.exists()) {
				imgFile.delete();
			}
			BitmapUtil.saveBitmap(task.task.adapter.context, loadedImage, imgFile);
			// Restarts the shared 24-hour window checked in loadIcon.
			task.task.adapter.prefs.edit()
					.putLong("last_load_icon_time", System.currentTimeMillis())
					.commit();
		}
	}

}
