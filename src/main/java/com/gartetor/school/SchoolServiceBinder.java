/*
 * Runs the school sign-in. login posts the school id, user name and password to the login URL off
 * the main thread. When the request ends, onReply parses the JSON reply, saves the school and
 * account on success or clears the account on a refusal, and then tells the listeners. The
 * one-argument-pair login rebuilds the school from SchoolPrefs to sign the saved account in again.
 * Listeners hear onLoginStart before the request is sent.
 */
package com.gartetor.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.widget.Toast;

import com.gartetor.IntentActions;
import com.gartetor.UrlConstants;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.task.MyAsyncTask;
import com.gartetor.util.HttpUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** LoginService's binder: checks and performs the sign-in and tells its LoginListeners. */
public class SchoolServiceBinder extends Binder {

	/** onLoginError code when the server can't be reached or answers nonsense. */
	public static final int ERROR_NETWORK = -1;
	/** onLoginError code when the server refuses the account. */
	public static final int ERROR_REFUSED = 0;

	private final Context context;
	private final List<LoginListener> listeners = new CopyOnWriteArrayList<LoginListener>();

	SchoolServiceBinder(Context context) {
		this.context = context;
	}

	/**
	 * A listener that is already registered is ignored, so registering twice does not double the
	 * callbacks.
	 */
	public void setLoginListener(LoginListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(LoginListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Returns false when signed in. Otherwise opens the sign-in screen (IntentActions.loginActivityName)
	 * for requestCode and returns true.
	 */
	public boolean checkLogin(Activity activity, int requestCode) {
		// Reads only the saved status and makes no request, so a saved login status counts as
		// signed in.
		if (SchoolPrefs.getLoginStatus(activity) == SchoolPrefs.STATUS_LOGGED_IN) {
			return false;
		}
		Intent intent = new Intent();
		// The target is a class name held in IntentActions; the result returns to the activity's
		// onActivityResult with requestCode.
		intent.setClassName(activity, IntentActions.loginActivityName);
		activity.startActivityForResult(intent, requestCode);
		return true;
	}

	/** Signs the saved account in again; unless silent, a failure is shown as a toast. */
	public void login(Activity activity, boolean silent) {
		// Rebuilds the saved school from SchoolPrefs. On success, saveSchool gets a null area, so
		// districtId is taken from this areaId, which is the saved districtId.
		SchoolInfo school = new SchoolInfo();
		school.setSchoolId(SchoolPrefs.getSchoolId(context));
		school.setName(SchoolPrefs.getSchoolName(context));
		school.setId(SchoolPrefs.getOrgId(context));
		school.setAreaId(SchoolPrefs.getDistrictId(context));
		// A silent sign-in passes null as the toast context, which onReply reads as no toast.
		login(school, null, SchoolPrefs.getLoginName(context), SchoolPrefs.getPassword(context), silent ? null : activity);
	}

	/**
	 * Signs name in to school in the background. Listeners hear onLoginStart, then onLoginSuccess
	 * (school and account saved, status logged in) or onLoginError (a refusal also logs out).
	 */
	public void login(final SchoolInfo school, final AreaInfo area, final String name, final String password,
			final Context toastContext) {
		// Listeners get the status from before the attempt; for example, 1 when signing a saved
		// account in again.
		for (LoginListener listener : listeners) {
			listener.onLoginStart(SchoolPrefs.getLoginStatus(context));
		}
		new MyAsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				// Only the school id, user name and password are posted; the area and the other
				// school fields are kept for saving afterwards.
				form.add(new BasicNameValuePair("schoolId", String.valueOf(school.getSchoolId())));
				form.add(new BasicNameValuePair("uname", name));
				form.add(new BasicNameValuePair("pwd", password));
				return HttpUtils.httpPost(UrlConstants.LOGIN_URL, form);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				onReply((String) result, school, area, name, password, toastContext);
			}
		}.start();
	}

	private void onReply(String reply, SchoolInfo school, AreaInfo area, String name, String password,
			Context toastContext) {
		// Starts as a network failure; a reply that is null or fails to parse keeps these values.
		int code = ERROR_NETWORK;
		String message = "网络连接失败";
		if (reply != null) {
			try {
				JSONObject json = new JSONObject(reply);
				// A result of 1 means accepted; a missing result reads as 0 and counts as a
				// refusal.
				if (json.optInt("result") == 1) {
					SchoolPrefs.saveSchool(context, school, area);
					// A reply without msg.uid throws here and is reported as ERROR_NETWORK, but
					// saveSchool above has already been committed.
					SchoolPrefs.saveLogin(context, json.getJSONObject("msg").getString("uid"), name, password);
					for (LoginListener listener : listeners) {
						listener.onLoginSuccess(SchoolPrefs.STATUS_LOGGED_IN);
					}
					return;
				}
				// For any other result, the server's errorMsg replaces the default message (and is
				// empty when missing), and the saved account is cleared.
				code = ERROR_REFUSED;
				message = json.optString("errorMsg");
				SchoolPrefs.clearLogin(context);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The toast shows the same message the listeners get; success returns before this point,
		// so it never shows a toast.
		if (toastContext != null) {
			Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
		}
		for (LoginListener listener : listeners) {
			listener.onLoginError(code, message);
		}
	}
}
