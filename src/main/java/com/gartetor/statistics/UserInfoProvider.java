package com.gartetor.statistics;

import android.content.Context;

/** The account signed in now, whose statistics may be sent with its cookie. */
public interface UserInfoProvider {

	/** The signed-in account name, or null for a guest. */
	String getUserName(Context context);

	/** The signed-in account id, or -1 for a guest. */
	int getUserId(Context context);

}
