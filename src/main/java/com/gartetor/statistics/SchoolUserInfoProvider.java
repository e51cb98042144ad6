/*
 * Answers UserInfoProvider from SchoolPrefs: the name only while the login status equals
 * STATUS_LOGGED_IN, and the id only when a name is returned and the stored id parses as an int.
 */
package com.gartetor.statistics;

import android.content.Context;

import com.gartetor.school.SchoolPrefs;

/** The account signed in to the school (SchoolPrefs); a guest while signed out. */
class SchoolUserInfoProvider implements UserInfoProvider {

	@Override
	public String getUserName(Context context) {
		if (SchoolPrefs.getLoginStatus(context) != SchoolPrefs.STATUS_LOGGED_IN) {
			return null;
		}
		return SchoolPrefs.getLoginName(context);
	}

	@Override
	public int getUserId(Context context) {
		if (getUserName(context) == null) {
			return -1;
		}
		try {
			// Any stored id that does not parse, null included, falls to the catch below and is
			// reported as a guest, -1.
			return Integer.parseInt(SchoolPrefs.getUserId(context));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

}
