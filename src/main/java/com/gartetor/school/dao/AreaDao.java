/*
 * Reads and writes rows of the area table through the shared SchoolDbHelper, mapping each row to
 * an AreaInfo and back. getInstance rebuilds the DAO whenever the helper singleton has been
 * replaced, so the DAO it returns always uses the current helper. Writes replace the row with the
 * same area id, and reads return null for an unknown id.
 */
package com.gartetor.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.school.document.AreaInfo;

/** The areas stored on the device, one row per area id. */
public class AreaDao {

	private static AreaDao instance;
	private final SchoolDbHelper helper;

	private AreaDao(Context context) {
		helper = SchoolDbHelper.getInstance(context);
	}

	public static synchronized AreaDao getInstance(Context context) {
		// Calling SchoolDbHelper.getInstance here may itself replace the helper, for example under
		// another application context, which then forces a new DAO.
		if (instance == null || instance.helper != SchoolDbHelper.getInstance(context)) {
			instance = new AreaDao(context);
		}
		return instance;
	}

	public boolean containsArea(int areaId) {
		return helper.contains("area", "area_id", areaId);
	}

	/** Writes the whole row, replacing a stored one with the same area id. */
	public void insertArea(AreaInfo area) {
		ContentValues v = new ContentValues();
		v.put("area_id", area.getAreaId());
		v.put("id", area.getId());
		v.put("logo", area.getLogo());
		v.put("name", area.getName());
		v.put("type", area.getType());
		v.put("domain", area.getDomain());
		v.put("book_domain", area.getBookDomain());
		v.put("eng_domain", area.getEngDomain());
		v.put("jour_domain", area.getJourDomain());
		v.put("np_domain", area.getNpDomain());
		v.put("qw_domain", area.getQwDomain());
		v.put("wap_domain", area.getWapDomain());
		// CONFLICT_REPLACE deletes the old row with this area_id before inserting, so any column
		// not put here would be left null; every column is put.
		helper.getWritableDatabase().insertWithOnConflict("area", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The stored area, or null. */
	public AreaInfo getById(int areaId) {
		// Selects all columns, with the id bound as a string argument.
		Cursor c = helper.getReadableDatabase().query("area", null, "area_id = ?",
				new String[] { String.valueOf(areaId) }, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			// This constructor takes no id or type, so both are set afterwards from their own
			// columns.
			AreaInfo area = new AreaInfo(c.getInt(c.getColumnIndex("area_id")), c.getString(c.getColumnIndex("logo")),
					c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("domain")),
					c.getString(c.getColumnIndex("book_domain")), c.getString(c.getColumnIndex("eng_domain")),
					c.getString(c.getColumnIndex("jour_domain")), c.getString(c.getColumnIndex("np_domain")),
					c.getString(c.getColumnIndex("qw_domain")), c.getString(c.getColumnIndex("wap_domain")));
			area.setId(c.getInt(c.getColumnIndex("id")));
			area.setType(c.getString(c.getColumnIndex("type")));
			return area;
		} finally {
			// The cursor is closed on every path, including the null return.
			c.close();
		}
	}
}
