/*
 * Builds cover-image paths under rootDir and caches the directory string on first use.
 */
package com.gartetor.superlibshekeyuanyjsytu.util;

import java.io.File;

public class StoragePaths {
	public static String rootDir = "/";

	private static String coversDirCache = null;
	private static String bookDirCache = null;
	private static String mediaDirCache = null;

	/**
	 * 获得缓存的图书封面目录
	 */
	public final static String getCoversDir() {
		// Once cached, later changes to rootDir are not seen. With the default "/", the result is
		// "//covers".
		if (coversDirCache == null) {
			coversDirCache = rootDir + File.separator + "covers";
		}
		return coversDirCache;
	}

	public static String getCoverPath(String fileName) {
		return getCoversDir() + File.separator + fileName;
	}

}
