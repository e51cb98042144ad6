/*
 * Connects HomeFragment to the school service. Once connected, it stores the binder in the
 * fragment, attaches the fragment's account listener, and requests a login if preferences already
 * record a logged-in status. Disconnection leaves the fragment's fields unchanged.
 */
package com.gartetor.library.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.SchoolPrefs;
import com.gartetor.school.SchoolServiceBinder;

class CoreServiceConnection implements ServiceConnection {
	final HomeFragment owner;

	CoreServiceConnection(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.loginChecker = (SchoolServiceBinder) service;
		owner.loginChecker.setLoginListener(owner.accountListener);
		if (SchoolPrefs.getLoginStatus(owner.activity) == SchoolPrefs.STATUS_LOGGED_IN) {
			owner.loginChecker.login(owner.getActivity(), false);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		
	}
	
}
