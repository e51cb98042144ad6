/*
 * Static reader settings: directories, user agents, component class names and content URIs. Every
 * field starts as null or false, so code that runs before the application's static block sees
 * those defaults.
 */
package com.chaoxing.util;

import android.net.Uri;

import java.io.File;

/** Reader settings, set once by the application's static block. */
public class ReaderConfig {
	public static boolean newApiEnabled;
	public static String dirName;
	public static File rootDir;
	public static String userAgent;
	public static String downloadUserAgent;
	public static String authority;
	public static String readerClassName;
	public static String packageName;
	public static String pathRequestActivityName;
	public static String bookShelfName;
	public static String httpAsyncServiceName;
	public static String downloadManagerName;
	public static String uploadManagerName;
	public static String startClassName;
	public static String rssDownloadServiceName;
	/**
	 * The Uri fields are only assigned from outside; none is built here.
	 */
	public static Uri booksUri;
	public static Uri bookUri;
	public static Uri bookPathUri;
	public static Uri bookMd5Uri;
	public static Uri shelfSimpleBooksUri;
	public static Uri shelfSimpleBookUri;
	public static Uri shelfBooksUri;
	public static Uri shelfBookUri;
	public static String usersDir;
	public static boolean debugMode;
	public static boolean syncEnabled;
}
