/*
 * Stores the bookstore user name and password in a private preferences file.
 */
package com.gartetor.bookstore.prefs;

import android.content.Context;

/** The bookstore account; the home screen clears it when it closes. */
public class BookstoreAccountPrefs {
	private static final String NAME = "bookstore_account";

	public static void saveAccount(Context context, String userName, String password) {
		// apply writes to disk in the background, so this returns before the write lands.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
				.putString("userName", userName)
				.putString("password", password)
				.apply();
	}
}
