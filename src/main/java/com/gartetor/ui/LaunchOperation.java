/*
 * Immutable bundle of an Intent and two animation values, set once in the constructor and only
 * read back through getters.
 */
package com.gartetor.ui;

import android.content.Intent;

/** A screen to start, with the enter and exit animations of its transition. */
public class LaunchOperation {
	private final Intent intent;
	private final int enterAnim;
	private final int exitAnim;

	public LaunchOperation(Intent intent, int enterAnim, int exitAnim) {
		this.intent = intent;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	public Intent getIntent() {
		return intent;
	}

	public int getEnterAnim() {
		return enterAnim;
	}

	public int getExitAnim() {
		return exitAnim;
	}
}
