/*
 * An Application subclass that fixes the app's global configuration. The static block runs when
 * the class loads, before onCreate. It writes shared static fields on several config classes:
 * version data, feature flags, the storage root and its subdirectories, reader component class
 * names, content provider URIs and intent action names. onCreate then records the application
 * context, points StoragePaths at internal storage and starts the image loader.
 */
package com.gartetor.superlib;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.chaoxing.core.activity.ActivityActions;
import com.chaoxing.share.ShareConfig;
import com.chaoxing.util.AnalyticsConfig;
import com.chaoxing.util.ReaderConfig;
import com.chaoxing.video.util.VideoConfig;
import com.gartetor.IntentActions;
import com.gartetor.SuperlibApplication;
import com.gartetor.push.PushConfig;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;
import com.gartetor.util.Analytics;
import com.gartetor.util.AppConstants;
import com.gartetor.weibo.WeiboConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class WuHanGarteTorRoboApplication extends SuperlibApplication {

	public com.baidu.a.a_2 mapManager;
	static Context context;
	static {
		// The version name and code are set here as constants, not read from the installed
		// package.
		AppConstants.versionName = "6.2.8";
		AppConstants.versionCode = 242;
		AppConstants.deviceType = "androidphone";
		IntentActions.debug = false;
		IntentActions.showAds = false;
		ReaderConfig.newApiEnabled = true;
		WeiboConfig.apkDownloadUrl = "http://mc.m.library.example/apis/other/apk.jspx?apkid=com.gartetor.superlibshekeyuanyjsytu";
		// 文件下载保存目录名
		ReaderConfig.dirName = "readerapp/superlibshekeyuanyjsytu";

		// Statement order matters here: rootDir needs dirName, and usersDir and videoDir below are
		// built from rootDir. The external storage path is read only once, when the class loads.
		ReaderConfig.rootDir = new File(Environment.getExternalStorageDirectory(), ReaderConfig.dirName);
		ReaderConfig.userAgent = "SSREADER/3.9.4.2010_ANDROID_2.6";
		ReaderConfig.downloadUserAgent = "android2.2_SSREADER/4.0.0.0001";
		ReaderConfig.authority = "com.gartetor.superlibshekeyuanyjsytu.dao";
		IntentActions.hideBookIntro = true;
		IntentActions.loadNextPageAction = "com.gartetor.superlibshekeyuanyjsytu.loadNextPageAction";
		IntentActions.notifyDataAction = "com.gartetor.superlibshekeyuanyjsytu.notifyDataAction";
		ScholarshipConfig.enabled = true;

		ReaderConfig.readerClassName = "com.gartetor.superlibshekeyuanyjsytu.reader.ReaderEx";
		ReaderConfig.packageName = "com.gartetor.superlibshekeyuanyjsytu";
		// Each component name is the package name plus a class suffix. For example, packageName +
		// ".BookShelf" gives com.gartetor.superlibshekeyuanyjsytu.BookShelf, which startClassName
		// then reuses.
		ReaderConfig.pathRequestActivityName = ReaderConfig.packageName + ".PathRequestActivity";
		ReaderConfig.bookShelfName = ReaderConfig.packageName + ".BookShelf";
		ReaderConfig.httpAsyncServiceName = ReaderConfig.packageName + ".HttpAsyncService";
		ReaderConfig.downloadManagerName = ReaderConfig.packageName + ".SsreaderBookDownloadManager";
		ReaderConfig.uploadManagerName = ReaderConfig.packageName + ".SsreaderBookUploadManager";
		ReaderConfig.startClassName = ReaderConfig.bookShelfName;

		ReaderConfig.rssDownloadServiceName = ReaderConfig.packageName + ".logic.RssDownloadService";

		ReaderConfig.booksUri = Uri.parse("content://" + ReaderConfig.authority + "/books");
		ReaderConfig.bookUri = Uri.parse("content://" + ReaderConfig.authority + "/book/");
		ReaderConfig.bookPathUri = Uri.parse("content://" + ReaderConfig.authority + "/bookpath");
		ReaderConfig.bookMd5Uri = Uri.parse("content://" + ReaderConfig.authority + "/book/md5/");
		ReaderConfig.shelfSimpleBooksUri = Uri.parse("content://" + ReaderConfig.authority + "/shelf/simple/books");
		ReaderConfig.shelfSimpleBookUri = Uri.parse("content://" + ReaderConfig.authority + "/shelf/simple/book/");
		ReaderConfig.shelfBooksUri = Uri.parse("content://" + ReaderConfig.authority + "/shelf/books");
		ReaderConfig.shelfBookUri = Uri.parse("content://" + ReaderConfig.authority + "/shelf/book/");
		// usersDir ends in a slash, so file names can be appended to it directly.
		ReaderConfig.usersDir = ReaderConfig.rootDir.getAbsolutePath() + "/Users/";
		ReaderConfig.debugMode = false;
		ReaderConfig.syncEnabled = true;
		ShareConfig.weixinAppId = "YOUR_WEIXIN_APP_ID";
		VideoConfig.videoDir = ReaderConfig.rootDir.getAbsolutePath() + "/video";

		PushConfig.mainActivityName = "com.gartetor.superlibshekeyuanyjsytu.ui.MainActivity";
		// The login screen used across the app is the SheKeYuanLoginActivity variant.
		IntentActions.loginActivityName = com.gartetor.superlib.SheKeYuanLoginActivity.class
				.getName();
		AnalyticsConfig.analyticsClass = Analytics.class;
		// The start and stop activity actions are the package name plus a fixed suffix.
		ActivityActions.startAction = ReaderConfig.packageName + ".startactivity";
		ActivityActions.stopAction = ReaderConfig.packageName + ".stopactivity";
		ScholarshipConfig.webAppEnabled = true;
		ScholarshipConfig.webAppViewerName = ReaderConfig.packageName + "." + "WebAppViewer";

		AppConstants.homeActivityName = "com.gartetor.jilindaxue.ui.MainActivity";
		AppConstants.switchToHomeAction = "action_br_switch_to_home";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// context is set only after super.onCreate returns, so code run from inside
		// super.onCreate sees it as null.
		context = this;
		// Channel icons and covers are kept under the app's own files.
		StoragePaths.rootDir = getFilesDir().getAbsolutePath();
		// Universal Image Loader must be initialized once before any image is loaded;
		// createDefault applies the library's default settings.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

}
