/*
 * The SQLiteOpenHelper for school.db at version 1, which creates the school and area tables the
 * first time the database is opened. One instance is kept per application context. A call with
 * another application context closes the old helper and builds a new one, which is why the DAOs
 * compare helpers. contains gives the DAOs a check for whether a row exists by key.
 */
package com.gartetor.school.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The local school database: tables school and area. */
class SchoolDbHelper extends SQLiteOpenHelper {

	private static SchoolDbHelper instance;
	private final Context context;

	/** One helper per application. */
	static synchronized SchoolDbHelper getInstance(Context context) {
		// Compared by identity with the application context, so activity contexts of the same app
		// reuse the same instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			if (instance != null) {
				instance.close();
			}
			instance = new SchoolDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	private SchoolDbHelper(Context context) {
		// Version 1 with an empty onUpgrade, so raising the version alone leaves the existing
		// tables as they are.
		super(context, "school.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE school (school_id INTEGER PRIMARY KEY, id INTEGER, name TEXT, logo_url TEXT,"
				+ " intro TEXT, path TEXT, area_id INTEGER, train_flag INTEGER, pinyin TEXT, sim_pinyin TEXT, type TEXT,"
				+ " phone_opac_url TEXT, login_way INTEGER, abbreviation TEXT, login_note_first TEXT,"
				+ " login_note_second TEXT, login_note_third TEXT, city_id INTEGER)");
		db.execSQL("CREATE TABLE area (area_id INTEGER PRIMARY KEY, id INTEGER, logo TEXT, name TEXT, type TEXT,"
				+ " domain TEXT, book_domain TEXT, eng_domain TEXT, jour_domain TEXT, np_domain TEXT, qw_domain TEXT,"
				+ " wap_domain TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Whether table has a row whose key column equals key. */
	boolean contains(String table, String keyColumn, int key) {
		// queryNumEntries counts the rows where keyColumn equals key. keyColumn is pasted into the
		// SQL text while key is bound, so keyColumn must be a real column name.
		return android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), table, keyColumn + " = ?",
				new String[] { String.valueOf(key) }) > 0;
	}
}
