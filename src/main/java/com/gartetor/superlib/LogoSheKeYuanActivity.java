/*
 * A launch screen for one fixed school. Before moving on, it makes sure the school and its area
 * exist in the local databases, then starts a SchoolDetailTask for them. The school id, area code,
 * names and train flag come from string resources, while the logo path and the domain fields are
 * hard-coded here. getMainIntent names MainActivity as the next screen.
 */
package com.gartetor.superlib;

import android.content.Intent;
import android.os.Bundle;

import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.library.ui.MainActivity;
import com.gartetor.ui.LogoActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogoSheKeYuanActivity extends LogoActivity {

	private SchoolDao schoolDao;
	private AreaDao areaDao;

	private String logoPath = "/images/logos/schools/7079/logo_phmbl.png";
	private String intro = "";
	private String rawPath = "";
	private String mainDomain = "m.library.example";
	private String bookDomain = "book.m.library.example";
	private String engDomain = "eng.m.library.example";
	private String journalDomain = "jour.m.library.example";
	private String newspaperDomain = "newspaper.m.library.example";
	private String qwDomain = "qw.m.library.example";
	private String mcDomain = "mc.m.library.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		schoolDao = SchoolDao.getInstance(getApplicationContext());
		areaDao = AreaDao.getInstance(getApplicationContext());
		
		// Both records are written again when either one is missing. Integer.parseInt throws
		// NumberFormatException if a resource is not a plain integer.
		if(!schoolDao.containsSchool(
				Integer.parseInt(getResources().getString(R.string.self_school_id)))||
				!areaDao.containsArea(Integer.parseInt(getResources().getString(R.string.self_area_code)))){
			saveSchoolInfo();
		}
		
		SchoolDetailTask schoolDetailTask = new SchoolDetailTask(getApplicationContext());
		// The task arguments are ordered area code first, then school id.
		schoolDetailTask.start(new String[]{getResources().getString(R.string.self_area_code),getResources().getString(R.string.self_school_id)});
	}

	private void saveSchoolInfo() {
		String encodedPath = null;
		try {
			// UTF-8 is a charset every Java platform must support, so the catch is not expected to
			// run; if it did, encodedPath would stay null.
			encodedPath = URLEncoder.encode(rawPath, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		SchoolInfo schoolInfo = new SchoolInfo(
				Integer.parseInt(getResources().getString(R.string.self_school_id)),
				getResources().getString(R.string.self_school_name),
				"http://" + mainDomain + logoPath, intro, encodedPath,
				Integer.parseInt(
						getResources().getString(R.string.self_area_code)),
				Integer.parseInt(
						getResources().getString(R.string.self_train_flag)),
						"","","","",0,"","");
									
		schoolDao.insertSchool(schoolInfo);


		// The area record takes the seven domain fields in the order its constructor expects them.
		AreaInfo areaInfo = new AreaInfo(
				Integer.parseInt(
						getResources().getString(R.string.self_area_code)),
				logoPath,
				getResources().getString(R.string.self_area_name), mainDomain,
				bookDomain, engDomain, journalDomain, newspaperDomain, qwDomain,
				mcDomain);
		areaDao.insertArea(areaInfo);
	}

	@Override
	protected Intent getMainIntent() {
		return new Intent(this, MainActivity.class);
	}

}
