package com.gartetor;

/** Feature settings of this build. */
public class AppConfig {
	/** The home screen asks the update server for a newer version when it starts. */
	public static boolean checkUpdate = true;
}
