/*
 * Login events for HomeFragment. A successful login starts a channel sync when the cloud binder
 * exists and registers for push; an account change reloads the channels. Start, error and cancel
 * events are ignored.
 */
package com.gartetor.library.ui;

import com.gartetor.push.PushHelper;
import com.gartetor.school.LoginListener;

class SchoolCallback implements LoginListener {
	final HomeFragment owner;

	SchoolCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginStart(int loginState) {
		
	}

	@Override
	public void onLoginError(int code, String message) {
		
	}

	@Override
	public void onLoginSuccess(int loginState) {
		if (owner.cloudBinder != null) {
			owner.cloudBinder.startSync();
		}
		PushHelper.getInstance().register(owner.activity);
	}

	@Override
	public void onLoginCancel(int loginState) {
		
	}

	@Override
	public void onAccountChanged(int loginState) {
		owner.reloadChannels();
	}
	
}
