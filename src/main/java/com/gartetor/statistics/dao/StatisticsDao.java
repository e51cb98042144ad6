/*
 * Single shared store for queued statistics on top of StatisticsDatabase. insert appends a row,
 * getStatistic returns the oldest row the given user may send with its _id, and delete removes
 * that row by the same _id. Rows are never changed in place, so a caller takes one row at a time
 * and deletes it before asking for the next.
 */
package com.gartetor.statistics.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** The statistics waiting to be sent, in t_statistics. */
public class StatisticsDao {

	/**
	 * Created on the first getInstance call; later calls ignore their context and return this
	 * object.
	 */
	private static StatisticsDao instance;

	private final StatisticsDatabase database;

	private StatisticsDao(Context context) {
		database = StatisticsDatabase.getInstance(context);
	}

	/**
	 * Synchronized so two threads calling together cannot each create a DAO.
	 */
	public synchronized static StatisticsDao getInstance(Context context) {
		if (instance == null) instance = new StatisticsDao(context);
		return instance;
	}

	public void insert(StatisticInfo info) {
		ContentValues values = new ContentValues();
		values.put(StatisticsTable.URL, info.getUrl());
		values.put(StatisticsTable.METHOD, info.getMethod());
		values.put(StatisticsTable.PARAMS, info.getParams());
		values.put(StatisticsTable.USER_NAME, info.getUserName());
		values.put(StatisticsTable.USER_ID, info.getUserId());
		// The id is left out so the INTEGER PRIMARY KEY AUTOINCREMENT column numbers the row,
		// later rows getting higher ids.
		database.openWritableDatabase().insert(StatisticsTable.TABLE, null, values);
	}

	/**
	 * The oldest row this user may send: one of the user's own (same name and id), or a guest
	 * row (no name, an empty one, or "guest" in any case). Null when there is none.
	 */
	public StatisticInfo getStatistic(int userId, String userName) {
		// Matches any guest row whoever is asking; for example, a signed-in user 5 also receives
		// rows queued with user_name NULL, '' or 'Guest'.
		String guest = StatisticsTable.USER_NAME + " IS NULL OR " + StatisticsTable.USER_NAME
				+ " = '' OR LOWER(" + StatisticsTable.USER_NAME + ") = 'guest'";
		// Ordered by _id ascending with limit "1", so only the oldest matching row comes back; a
		// null userName is bound as "", which only matches rows the guest clause already covers.
		Cursor cursor = database.openReadableDatabase().query(StatisticsTable.TABLE, null,
				guest + " OR (" + StatisticsTable.USER_NAME + " = ? AND " + StatisticsTable.USER_ID + " = ?)",
				new String[] { userName == null ? "" : userName, String.valueOf(userId) }, null, null,
				StatisticsTable.ID, "1");
		// The finally closes the cursor on both the empty return and the filled one.
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			StatisticInfo info = new StatisticInfo();
			info.setId(cursor.getInt(cursor.getColumnIndex(StatisticsTable.ID)));
			info.setUrl(cursor.getString(cursor.getColumnIndex(StatisticsTable.URL)));
			info.setMethod(cursor.getString(cursor.getColumnIndex(StatisticsTable.METHOD)));
			info.setParams(cursor.getString(cursor.getColumnIndex(StatisticsTable.PARAMS)));
			info.setUserName(cursor.getString(cursor.getColumnIndex(StatisticsTable.USER_NAME)));
			info.setUserId(cursor.getInt(cursor.getColumnIndex(StatisticsTable.USER_ID)));
			return info;
		} finally {
			cursor.close();
		}
	}

	public void delete(int id) {
		database.openWritableDatabase().delete(StatisticsTable.TABLE, StatisticsTable.ID + " = ?",
				new String[] { String.valueOf(id) });
	}

}
