package com.chaoxing.util;

/** The class that receives analytics events, set by the application. */
public class AnalyticsConfig {
	public static Class<?> analyticsClass;
}
