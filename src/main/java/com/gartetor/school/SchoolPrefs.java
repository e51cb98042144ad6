/*
 * Static accessors over the private SharedPreferences file "school". The file holds the current
 * school (ids, name, district), the signed-in account (user id, login name, password, status) and
 * two counters. Each call opens the file through the given context, so any context of the app
 * works. Writes use commit, which blocks until the values are written.
 */
package com.gartetor.school;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;

/** The current school and its signed-in account, kept in the app's preferences. */
public class SchoolPrefs {

	/**
	 * These are the values stored under loginStatus; STATUS_LOGGED_OUT is also what is read when
	 * nothing was saved.
	 */
	public static final int STATUS_LOGGED_OUT = 0;
	public static final int STATUS_LOGGED_IN = 1;
	/**
	 * The default user id when none is stored, for example before any sign-in or after clearLogin
	 * removes it.
	 */
	public static final String GUEST = "guest";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("school", Context.MODE_PRIVATE);
	}

	/**
	 * Each id getter returns -1 when nothing has been saved yet.
	 */
	public static int getSchoolId(Context context) {
		return prefs(context).getInt("schoolId", -1);
	}

	public static String getSchoolName(Context context) {
		return prefs(context).getString("schoolName", "");
	}

	public static int getOrgId(Context context) {
		return prefs(context).getInt("orgId", -1);
	}

	public static int getDistrictId(Context context) {
		return prefs(context).getInt("districtId", -1);
	}

	/** The signed-in user's id, or "guest". */
	public static String getUserId(Context context) {
		return prefs(context).getString("userId", GUEST);
	}

	public static String getLoginName(Context context) {
		return prefs(context).getString("loginName", "");
	}

	public static String getPassword(Context context) {
		return prefs(context).getString("password", "");
	}

	public static int getLoginStatus(Context context) {
		return prefs(context).getInt("loginStatus", STATUS_LOGGED_OUT);
	}

	public static int getMessageCount(Context context) {
		return prefs(context).getInt("messageCount", 0);
	}

	public static int getCustomerCount(Context context) {
		return prefs(context).getInt("customerCount", 0);
	}

	/** Makes the school (and its area) the current one. */
	public static void saveSchool(Context context, SchoolInfo school, AreaInfo area) {
		// districtId comes from the area when one is given and otherwise from the school's own
		// area id. orgId takes the school's getId, and schoolId its getSchoolId.
		prefs(context).edit().putInt("schoolId", school.getSchoolId()).putString("schoolName", school.getName())
				.putInt("orgId", school.getId()).putInt("districtId", area != null ? area.getAreaId() : school.getAreaId())
				.commit();
	}

	/** Saves a signed-in account: the status becomes STATUS_LOGGED_IN. */
	public static void saveLogin(Context context, String userId, String loginName, String password) {
		prefs(context).edit().putString("userId", userId).putString("loginName", loginName)
				.putString("password", password).putInt("loginStatus", STATUS_LOGGED_IN).commit();
	}

	/** Back to the guest: the status becomes STATUS_LOGGED_OUT. */
	public static void clearLogin(Context context) {
		// loginName is left in place; afterwards userId reads as GUEST and password as empty.
		prefs(context).edit().remove("userId").remove("password").putInt("loginStatus", STATUS_LOGGED_OUT).commit();
	}
}
