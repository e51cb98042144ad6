/*
 * Maps SchoolInfo objects to and from rows of the school table through the shared SchoolDbHelper,
 * keyed by school id. insertSchool writes or replaces a whole row, saveSchool only updates an
 * existing one, and getSchool reads a row back or returns null. values builds the column set both
 * writes share, so a new field must be added there, in getSchool and in the table definition.
 */
package com.gartetor.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.school.document.SchoolInfo;

/** The schools stored on the device, one row per school id. */
public class SchoolDao {

	private static SchoolDao instance;
	private final SchoolDbHelper helper;

	private SchoolDao(Context context) {
		helper = SchoolDbHelper.getInstance(context);
	}

	public static synchronized SchoolDao getInstance(Context context) {
		// Rebuilt when SchoolDbHelper hands back a different helper, so the DAO from getInstance
		// always uses the current one.
		if (instance == null || instance.helper != SchoolDbHelper.getInstance(context)) {
			instance = new SchoolDao(context);
		}
		return instance;
	}

	public boolean containsSchool(int schoolId) {
		// Counts the matching rows and returns true for any count above zero.
		return helper.contains("school", "school_id", schoolId);
	}

	/** Writes the whole row, replacing a stored one with the same school id. */
	public void insertSchool(SchoolInfo school) {
		// CONFLICT_REPLACE removes the old row first, so every column is rewritten from school.
		helper.getWritableDatabase().insertWithOnConflict("school", null, values(school),
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Updates the stored row of the school's id. */
	public void saveSchool(SchoolInfo school) {
		// For a school id with no stored row, nothing changes and no row is added, unlike
		// insertSchool.
		helper.getWritableDatabase().update("school", values(school), "school_id = ?",
				new String[] { String.valueOf(school.getSchoolId()) });
	}

	/** The stored school, or null. */
	public SchoolInfo getSchool(int schoolId) {
		Cursor c = helper.getReadableDatabase().query("school", null, "school_id = ?",
				new String[] { String.valueOf(schoolId) }, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			// The 14-argument constructor leaves out id, the second and third login notes, and the
			// city id, so these are set afterwards.
			SchoolInfo school = new SchoolInfo(c.getInt(c.getColumnIndex("school_id")),
					c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("logo_url")),
					c.getString(c.getColumnIndex("intro")), c.getString(c.getColumnIndex("path")),
					c.getInt(c.getColumnIndex("area_id")), c.getInt(c.getColumnIndex("train_flag")),
					c.getString(c.getColumnIndex("pinyin")), c.getString(c.getColumnIndex("sim_pinyin")),
					c.getString(c.getColumnIndex("type")), c.getString(c.getColumnIndex("phone_opac_url")),
					c.getInt(c.getColumnIndex("login_way")), c.getString(c.getColumnIndex("abbreviation")),
					c.getString(c.getColumnIndex("login_note_first")));
			school.setId(c.getInt(c.getColumnIndex("id")));
			school.setLoginNoteSecond(c.getString(c.getColumnIndex("login_note_second")));
			school.setLoginNoteThird(c.getString(c.getColumnIndex("login_note_third")));
			school.setCityId(c.getInt(c.getColumnIndex("city_id")));
			return school;
		} finally {
			// The cursor is closed whether or not a row was found.
			c.close();
		}
	}

	/**
	 * Puts all 18 columns of the table, including the primary key school_id.
	 */
	private static ContentValues values(SchoolInfo school) {
		ContentValues v = new ContentValues();
		v.put("school_id", school.getSchoolId());
		v.put("id", school.getId());
		v.put("name", school.getName());
		v.put("logo_url", school.getLogoUrl());
		v.put("intro", school.getIntro());
		v.put("path", school.getPath());
		v.put("area_id", school.getAreaId());
		v.put("train_flag", school.getTrainFlag());
		v.put("pinyin", school.getPinyin());
		v.put("sim_pinyin", school.getSimPinyin());
		v.put("type", school.getType());
		v.put("phone_opac_url", school.getPhoneOpacUrl());
		v.put("login_way", school.getLoginWay());
		v.put("abbreviation", school.getAbbreviation());
		v.put("login_note_first", school.getLoginNoteFirst());
		v.put("login_note_second", school.getLoginNoteSecond());
		v.put("login_note_third", school.getLoginNoteThird());
		v.put("city_id", school.getCityId());
		return v;
	}
}
