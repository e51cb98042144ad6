/*
 * Process-wide cache of bitmaps decoded from file paths, created once from the application
 * context.
 */
package com.gartetor.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;

/** The decoded images of local files, kept in memory up to an eighth of the app's memory class. */
public class ImageCache {

	private static ImageCache instance;

	private final LruCache<String, Bitmap> bitmaps;

	private ImageCache(Context context) {
		int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// The limit is in bytes, because sizeOf counts each bitmap's bytes; for example, a 64 MB
		// memory class gives 64*1024*1024/8 = 8388608.
		bitmaps = new LruCache<String, Bitmap>(memoryClass * 1024 * 1024 / 8) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			// The application context is used, so the singleton holds no screen.
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	/** The image of the file at path, decoded the first time; null while the file doesn't exist. */
	public Bitmap get(String path) {
		Bitmap bitmap = bitmaps.get(path);
		if (bitmap == null && new File(path).exists()) {
			bitmap = BitmapFactory.decodeFile(path);
			// A file that fails to decode is not cached and is decoded again on the next call.
			if (bitmap != null) {
				bitmaps.put(path, bitmap);
			}
		}
		return bitmap;
	}

}
