/*
 * Holds endpoint URLs as public static strings; templates with %s or %d slots are filled through
 * String.format, as SchoolDetailTask does with school4OneUrl.
 */
package com.gartetor.superlib;

public class ApiUrls {
	public static String host = "api.portal.example";
	public static String themeDataUrl = "http://directory.example/info/theme_getJsonData.action";
	public static String rssAddUrl = "http://" + host
			+ "/apis/rss/userRSSAdd.jspx?cataid=%s&url=%s";
	public static String libraryNearQueryUrl="http://directory.example/info/library_near.action?longitude=%s&latitude=%s";
	public static String searchUrl="http://203.0.113.10:8080/sms/opac/app/showSearch.action";
	public static String yaoyyUrl="http://203.0.113.10:8080/sms/opac/app/yaoyy.action";
	/** School details: fill areaId, then schoolId. */
	public static String school4OneUrl = "http://" + host + "/apis/unit/school4One.jspx?areaId=%s&schoolId=%s";
	public static String baseUrl = "http://mobile.portal.example";
	/**
	 * Like the other host-based URLs, this is built from host once, when the class loads, so later
	 * changes to host leave it unchanged. The three %d slots take integers, and p_a_g_e stays as
	 * literal text, not a format slot.
	 */
	public static String resourceCatasUrl =  "http://"  + host
			 + "/api/app/resouceCatas.jspx"+ "?productId=%d&areaId=%d&schoolId=%d&page=p_a_g_e";
	public static String libraryNearUrl= "http://directory.example/info/library_near.action";
}
