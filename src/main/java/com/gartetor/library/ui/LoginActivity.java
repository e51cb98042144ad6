/*
 * Runs the shared login screen with a fixed school and area read from string resources, and hides
 * the school picker.
 */
package com.gartetor.library.ui;

import android.os.Bundle;
import android.view.View;

import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.superlib.R;
import com.gartetor.ui.BaseLoginActivity;

public class LoginActivity extends BaseLoginActivity {
	private SchoolDao schoolDao;
	private AreaDao areaDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The DAOs are obtained before super.onCreate, so they are already set during the base
		// class's creation.
		schoolDao = SchoolDao.getInstance(this);
		areaDao = AreaDao.getInstance(this);
		super.onCreate(savedInstanceState);
		selectSchoolView.setVisibility(View.GONE);
	}

	@Override
	protected SchoolInfo getSchoolInfo() {
		// parseInt throws NumberFormatException if the resource is not a plain integer; the area
		// id below follows the same rule.
		int schoolId = Integer.parseInt(getResources().getString(R.string.default_school_id));
		return schoolDao.getSchool(schoolId);
	}

	@Override
	protected AreaInfo getAreaInfo() {
		int areaId = Integer.parseInt(getResources().getString(R.string.default_area_id));
		return areaDao.getById(areaId);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.dock_bottom_exit);
	}
}
