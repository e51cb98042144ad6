package com.chaoxing.util;

/** Product settings sent to the servers. */
public class AppConfig {
	/** The product the update server answers for. */
	public static String PRODUCT_ID = "superlibshekeyuanyjsytu";
}
