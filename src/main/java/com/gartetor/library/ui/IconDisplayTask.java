package com.gartetor.library.ui;

/**
 * Runs on the adapter's handler thread, carrying the URL found by IconLoadTask.
 */
class IconDisplayTask implements Runnable {
	
	final IconLoadTask task;
	final String iconUrl;
	
	IconDisplayTask(IconLoadTask task, String iconUrl) {
		this.task = task;
		this.iconUrl = iconUrl;
	}

	@Override
	public void run() {
		task.adapter.imageLoader.loadImage(iconUrl, new IconLoadListener(this));
	}
	
}
