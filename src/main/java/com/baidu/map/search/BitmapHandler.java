/*
 * Shows downloaded bitmaps in the place-detail screen's image views, chosen by message type: what
 * 1 fills the main image and what 2 fills the image at index arg1. The views come from static
 * fields on PlaceDetailActivity. A null field or a null entry means the message is dropped.
 */
package com.baidu.map.search;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 图像显示所对应的Handler
 */
final class BitmapHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	        case 1: { // 主图片
	        	BitmapHolder holder = (BitmapHolder) msg.obj;
	            if (PlaceDetailActivity.mainImageView != null) {
	            	PlaceDetailActivity.mainImageView.setImageBitmap(holder.getBitmap());
	            }
	            break;
	        }
	        case 2: { // 第arg1个图片
	        	BitmapHolder holder = (BitmapHolder) msg.obj;
	            if (PlaceDetailActivity.imageViews != null) {
	            	ImageView imgView = PlaceDetailActivity.imageViews.get(msg.arg1);
	            	if (imgView != null) {
	            		imgView.setImageBitmap(holder.getBitmap());
	            	}
	            }
	            break;
	        }
	    } // switch
	} // handleMessage方法
	
}
