package com.gartetor;

/** Server URLs. They are settings: the start and the tests point them at the stand-in server. */
public class UrlConstants {
	/** The latest version of a product (%s: AppConfig.PRODUCT_ID). */
	public static String CHECK_UPDATE_URL = "http://mobile.portal.example/apis/update/check?productid=%s";
	/** Sign-in, posted with schoolId, uname and pwd. */
	public static String LOGIN_URL = "http://api.portal.example/apis/user/login.jspx";
	/** The icon of a home channel (%s: the channel's key). */
	public static String CHANNEL_ICON_URL = "http://mobile.portal.example/apis/channel/icon?key=%s";
	/** The cloud's channels of a user (%s: school id, user id). */
	public static String CHANNEL_SYNC_URL = "http://api.portal.example/apis/rss/channels?schoolid=%s&uid=%s";
	/** Posted to subscribe a channel: schoolid, uid, cataid, id, name, type (uuid, imgUrl for a feed). */
	public static String CHANNEL_SUBSCRIBE_URL = "http://api.portal.example/apis/rss/subscribe";
	/** Posted to unsubscribe a channel: schoolid, uid, id, type. */
	public static String CHANNEL_UNSUBSCRIBE_URL = "http://api.portal.example/apis/rss/unsubscribe";
	/** Put before a content center channel's logo to fetch its cover. */
	public static String IMAGE_URL_PREFIX = "http://api.portal.example/apis/rss/logo?name=";
}
