/*
 * Writes a Bitmap to disk as a full-quality PNG and removes the target file when the write does
 * not succeed.
 */
package com.gartetor.superlibshekeyuanyjsytu.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.io.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * Writes the bitmap to file as a PNG, creating its folder. A failed write leaves no partial file behind.
	 */
	public static void saveBitmap(Context context, Bitmap bitmap, File file) {
		FileOutputStream out = null;
		boolean saved = false;
		try {
			// Creates any missing folders; mkdirs returns false when they already exist, which is
			// not treated as an error.
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// not saved
		} finally {
			StreamUtils.closeQuietly(out);
		}
		// saved stays false both when compress reports failure and when opening or writing threw,
		// so either case deletes the file.
		if (!saved) {
			file.delete();
		}
	}

}
