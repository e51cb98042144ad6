/*
 * Maps the app's named analytics events to fixed event ids and hands each to
 * AnalyticsFacade.onEvent.
 */
package com.gartetor.util;

import android.content.Context;

import com.app.analytics.AnalyticsFacade;

/** The app's named analytics events, each passed on to AnalyticsFacade.onEvent. */
public class Analytics {

	public static void onAppChannelOpened(Context context, String cataId) {
		// One event id per category: cataId "12" gives "app_channel_12", and a null cataId gives
		// "app_channel_null".
		AnalyticsFacade.onEvent(context, "app_channel_" + cataId);
	}

	public static void onRssChannelOpened(Context context) {
		AnalyticsFacade.onEvent(context, "rss_channel");
	}

	public static void onIsbnCaptured(Context context) {
		AnalyticsFacade.onEvent(context, "isbn_captured");
	}

	public static void onIsbnInputShown(Context context) {
		AnalyticsFacade.onEvent(context, "isbn_input");
	}

	public static void trackSubscribe(Context context) {
		AnalyticsFacade.onEvent(context, "subscribe");
	}

}
