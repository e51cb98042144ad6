/*
 * Static holder for the video directory path; it is null until set.
 */
package com.chaoxing.video.util;

/** Video settings, set by the application. */
public class VideoConfig {
	public static String videoDir;
}
