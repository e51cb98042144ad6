/*
 * Sign-in callbacks used by SchoolServiceBinder and SchoolInfoManager; the state ints they pass
 * are SchoolPrefs login status values.
 */
package com.gartetor.school;

/** Hears the sign-in of the current school's account. */
public interface LoginListener {

	void onLoginStart(int loginState);

	void onLoginError(int code, String message);

	void onLoginSuccess(int loginState);

	void onLoginCancel(int loginState);

	void onAccountChanged(int loginState);
}
