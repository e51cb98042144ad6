/*
 * Receives the result of a map capture. On success it decodes BaiduMapSDK/capture.png, under the
 * path from com.baidu.a.c.a_2.h(), into a Bitmap and passes it to the panel's listener. On
 * failure, or when the file is missing, it passes null.
 */
package com.baidu.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class ag implements com.baidu.platform.comapi.map.b_2 {
	
	final i a;
	
	ag(i panel){
		this.a = panel;
	}

	@Override
	public void a(boolean success) {
		if(success){
			Bitmap bmp;
			try (FileInputStream in = new FileInputStream(com.baidu.a.c.a_2.h() + "/BaiduMapSDK/capture.png")) {
				bmp = BitmapFactory.decodeStream(in);
				if( a.o != null && com.baidu.platform.comapi.PlatformState.initialized){
					a.o.a(bmp);
				} 
			} catch (FileNotFoundException e) {
				// A missing file reports null even when the platform is not initialized, unlike
				// the other two branches.
				if (a.o != null) {
					a.o.a((Bitmap) null);
				}
			} catch (IOException e) {
				// closing failed after the capture was handed on
			}
		}else{
			if( a.o != null && com.baidu.platform.comapi.PlatformState.initialized ){
				a.o.a((Bitmap) null);
			} 
		}
	}
	
}
