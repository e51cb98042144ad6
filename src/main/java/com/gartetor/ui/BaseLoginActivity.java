/*
 * Base sign-in screen: subclasses supply the school and area, and this class runs the form and the
 * service binding. onCreate fills the form from the school and binds LoginService;
 * onServiceConnected keeps the binder and registers this screen as its listener. login checks the
 * fields and asks the binder to sign in, after which the outcome returns through LoginListener:
 * success closes the screen with RESULT_OK, an error re-enables the button and shows the message.
 * onDestroy removes the listener and unbinds.
 */
package com.gartetor.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gartetor.school.LoginListener;
import com.gartetor.school.LoginService;
import com.gartetor.school.SchoolServiceBinder;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.superlib.R;
import com.gartetor.util.StringUtil;

/**
 * The sign-in form: user name, password and a sign-in button, for the school that getSchoolInfo()
 * names. It signs in through LoginService; on success the screen ends with RESULT_OK.
 */
public abstract class BaseLoginActivity extends BaseActivity implements LoginListener, ServiceConnection,
		View.OnClickListener {

	protected View backButton;
	protected TextView selectSchoolView;
	private EditText userNameView;
	private EditText passwordView;
	private Button loginButton;
	/**
	 * Null until the service connects and again after it disconnects; a sign-in attempt in either
	 * window does nothing.
	 */
	private SchoolServiceBinder loginBinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		backButton = findViewById(R.id.btn_back);
		selectSchoolView = (TextView) findViewById(R.id.tv_school);
		userNameView = (EditText) findViewById(R.id.et_user_name);
		passwordView = (EditText) findViewById(R.id.et_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// The school's login notes, when it has them, tell what to type in the two fields.
		SchoolInfo school = getSchoolInfo();
		if (school != null) {
			selectSchoolView.setText(school.getName());
			if (!StringUtil.isEmpty(school.getLoginNoteFirst())) {
				userNameView.setHint(school.getLoginNoteFirst());
			}
			if (!StringUtil.isEmpty(school.getLoginNoteSecond())) {
				passwordView.setHint(school.getLoginNoteSecond());
			}
		}
		// BIND_AUTO_CREATE starts LoginService if needed; the connection is released in onDestroy.
		bindService(new Intent(this, LoginService.class), this, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		if (loginBinder != null) {
			// The listener is removed before unbinding, so this screen is no longer the binder's
			// listener once it is destroyed.
			loginBinder.removeListener(this);
		}
		unbindService(this);
		super.onDestroy();
	}

	protected abstract SchoolInfo getSchoolInfo();

	protected abstract AreaInfo getAreaInfo();

	/** The back button: closes the screen without signing in. */
	public void goBack() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			goBack();
		} else if (v == loginButton) {
			login();
		}
	}

	private void login() {
		// The name is trimmed but the password is kept exactly as typed, so a name of only spaces
		// is checked as "".
		String name = userNameView.getText().toString().trim();
		String password = passwordView.getText().toString();
		if (StringUtil.isEmpty(name) || StringUtil.isEmpty(password)) {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		SchoolInfo school = getSchoolInfo();
		if (loginBinder != null && school != null) {
			// The button stays disabled while the request runs, against a second submit; only
			// onLoginError enables it again, since success finishes the screen.
			loginButton.setEnabled(false);
			loginBinder.login(school, getAreaInfo(), name, password, null);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		loginBinder = (SchoolServiceBinder) service;
		// The binder calls this screen back through the LoginListener methods below.
		loginBinder.setLoginListener(this);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		loginBinder = null;
	}

	/**
	 * The start, cancel and account-change events change nothing on this form.
	 */
	@Override
	public void onLoginStart(int loginState) {
	}

	@Override
	public void onLoginSuccess(int loginState) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onLoginError(int code, String message) {
		loginButton.setEnabled(true);
		// Shows the message from the service as given.
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoginCancel(int loginState) {
	}

	@Override
	public void onAccountChanged(int loginState) {
	}
}
