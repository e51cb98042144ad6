/*
 * A login screen that hides its back button and plays its own exit animations.
 */
package com.gartetor.superlib;

import android.os.Bundle;
import android.view.View;

import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.library.ui.LoginActivity;

public class SheKeYuanLoginActivity extends LoginActivity {
	
	private SchoolDao schoolDao;
	private AreaDao areaDao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		schoolDao = SchoolDao.getInstance(this);
		areaDao = AreaDao.getInstance(this);
		
		super.onCreate(savedInstanceState);
		// backButton is an inherited field, and it is touched only after the parent's onCreate has
		// run.
		backButton.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * The back key slides out to the right, but goBack closes with a zoom-out animation and sets
	 * RESULT_CANCELED.
	 */
	@Override
	public void goBack() {
		finish();
		overridePendingTransition(R.anim.zoom_out, R.anim.scale_zoom_out);
		setResult(RESULT_CANCELED);
	}

}
