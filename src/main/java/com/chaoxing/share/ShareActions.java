/*
 * Holds the intent action string for opening a shared resource.
 */
package com.chaoxing.share;

/** Actions of shared content; WeiXinLoadingActivity answers OPEN_RESOURCE (extra "id"). */
public class ShareActions {
	public static final String OPEN_RESOURCE = "com.chaoxing.share.action.OPEN_RESOURCE";
}
