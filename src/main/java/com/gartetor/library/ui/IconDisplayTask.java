/*
 * Posted to the adapter's handler by IconLoadTask; starts loading the resolved icon URL and passes
 * the result to IconLoadListener.
 */
package com.gartetor.library.ui;

class IconDisplayTask implements Runnable {
	
	final IconLoadTask loadTask;
	final String iconUrl;
	
	IconDisplayTask(IconLoadTask loadTask, String iconUrl) {
		this.loadTask = loadTask;
		this.iconUrl = iconUrl;
	}

	@Override
	public void run() {
		loadTask.adapter.imageLoader.loadImage(iconUrl, new IconLoadListener(this));
	}
	
}
