/*
 * Keeps each user's subscribed channels per school in one SQLite table, with a position column
 * giving their display order. A single instance holds the current user and school, taken first
 * from SchoolPrefs and later from switchUser. getChannels, saveOrder and deleteChannel use that
 * stored user, while addChannel, replaceChannels and exists take theirs as arguments. Every method
 * is synchronized on the instance, and every row filter starts with school and user, filled in by
 * args.
 */
package com.gartetor.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.SchoolPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribed channels of each school and user, in their order. Reads go to the current user
 * and school (switchUser); schoolName, the school's name, travels with the school id, which alone
 * keys the rows.
 */
public class RssChannelDao extends SQLiteOpenHelper {

	private static final String TABLE = "t_rss_channel";
	/**
	 * The placeholder order matches args: school id first, user id second, then any extra values.
	 */
	private static final String KEY = "school_id = ? AND user_id = ?";

	private static RssChannelDao instance;

	private final Context context;
	private String userId;
	private int schoolId;

	private RssChannelDao(Context context) {
		super(context, "rss_channel.db", null, 1);
		this.context = context;
		// The starting user and school come from SchoolPrefs when the store is built.
		userId = SchoolPrefs.getUserId(context);
		schoolId = SchoolPrefs.getSchoolId(context);
	}

	/** One store per application. */
	public static synchronized RssChannelDao getInstance(Context context) {
		// A new store is also made when the application context differs from the stored one, not
		// only the first time.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new RssChannelDao(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, school_id INTEGER,"
				+ " user_id TEXT, cata_id TEXT, uuid TEXT, name TEXT, type INTEGER, url TEXT, img_url TEXT,"
				+ " status INTEGER, notice TEXT, open_type INTEGER, login_required INTEGER, system_flag INTEGER,"
				+ " position INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Makes user's channels of the school the ones that getChannels reads. */
	public synchronized void switchUser(String user, int schoolId) {
		this.userId = user;
		this.schoolId = schoolId;
	}

	/** The current user's channels of the current school, in their saved order. */
	public synchronized List<RssCollectionsInfo> getChannels() {
		List<RssCollectionsInfo> list = new ArrayList<RssCollectionsInfo>();
		// Ordered by position, with _id as the tie-break so equal positions keep insertion order.
		// The position itself is not copied into the info.
		Cursor c = getReadableDatabase().query(TABLE, null, KEY, args(schoolId, userId), null, null,
				"position, _id");
		while (c.moveToNext()) {
			RssCollectionsInfo rss = new RssCollectionsInfo();
			rss.setCataId(c.getString(c.getColumnIndex("cata_id")));
			rss.setUuid(c.getString(c.getColumnIndex("uuid")));
			rss.setName(c.getString(c.getColumnIndex("name")));
			rss.setType(c.getInt(c.getColumnIndex("type")));
			rss.setUrl(c.getString(c.getColumnIndex("url")));
			rss.setImgUrl(c.getString(c.getColumnIndex("img_url")));
			rss.setStatus(c.getInt(c.getColumnIndex("status")));
			rss.setNotice(c.getString(c.getColumnIndex("notice")));
			rss.setOpenType(c.getInt(c.getColumnIndex("open_type")));
			rss.setLoginRequired(c.getInt(c.getColumnIndex("login_required")));
			rss.setSystemFlag(c.getInt(c.getColumnIndex("system_flag")));
			list.add(rss);
		}
		c.close();
		return list;
	}

	/** Adds the channel after the user's others; one of the same cataId is replaced. */
	public synchronized void addChannel(RssChannelInfo channel, int schoolId, String userId) {
		SQLiteDatabase db = getWritableDatabase();
		// Deleting first replaces any channel with the same cataId and keeps it out of the count
		// below.
		db.delete(TABLE, KEY + " AND cata_id = ?", args(schoolId, userId, channel.getCataId()));
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE " + KEY, args(schoolId, userId));
		c.moveToFirst();
		// The new position is the count of remaining rows; for example, three rows at 0, 1 and 2
		// give 3. If a delete left rows at 0 and 2, the count 2 ties with the last row, and _id
		// puts the new one after it.
		int position = c.getInt(0);
		c.close();
		insert(db, channel, schoolId, userId, position);
	}

	/** The cloud's list becomes the user's channels of the school, in its order. */
	public synchronized void replaceChannels(List<RssChannelInfo> channels, int schoolId, String userId) {
		SQLiteDatabase db = getWritableDatabase();
		// One transaction: if an insert throws, the delete is rolled back too and the old rows
		// remain.
		db.beginTransaction();
		try {
			db.delete(TABLE, KEY, args(schoolId, userId));
			// Positions follow the list from 0, and an empty list leaves the user with no
			// channels.
			for (int i = 0; i < channels.size(); i++) {
				insert(db, channels.get(i), schoolId, userId, i);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Gives the current user's channels of the school the positions of cataIds. */
	public synchronized void saveOrder(List<String> cataIds, int schoolId, String schoolName) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < cataIds.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("position", i);
				// Filters on the stored current user, not on an argument. cataIds not in the table
				// update nothing, and rows not listed keep their old positions.
				db.update(TABLE, values, KEY + " AND cata_id = ?", args(schoolId, userId, cataIds.get(i)));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void deleteChannel(String cataId, int schoolId, String schoolName) {
		// Deletes only the stored current user's row for that cataId.
		getWritableDatabase().delete(TABLE, KEY + " AND cata_id = ?", args(schoolId, userId, cataId));
	}

	public synchronized boolean exists(String uuid, int schoolId, String userId) {
		Cursor c = getReadableDatabase().query(TABLE, new String[] {"_id"}, KEY + " AND uuid = ?",
				args(schoolId, userId, uuid), null, null, null);
		// True when any row of that school and user has the uuid.
		boolean found = c.getCount() > 0;
		c.close();
		return found;
	}

	private static void insert(SQLiteDatabase db, RssChannelInfo channel, int schoolId, String userId, int position) {
		ContentValues values = new ContentValues();
		values.put("school_id", schoolId);
		values.put("user_id", userId);
		values.put("cata_id", channel.getCataId());
		values.put("uuid", channel.getUuid());
		values.put("name", channel.getName());
		values.put("type", channel.getType());
		values.put("url", channel.getUrl());
		values.put("img_url", channel.getImgUrl());
		values.put("status", channel.getStatus());
		values.put("notice", channel.getNotice());
		values.put("open_type", channel.getOpenType());
		values.put("login_required", channel.getLoginRequired());
		values.put("system_flag", channel.getSystemFlag());
		values.put("position", position);
		db.insert(TABLE, null, values);
	}

	/**
	 * Builds the bind values; for example, args(12, "u7", "c3") gives {"12", "u7", "c3"}, with the
	 * school id sent as text.
	 */
	private static String[] args(int schoolId, String userId, String... more) {
		String[] args = new String[2 + more.length];
		args[0] = String.valueOf(schoolId);
		args[1] = userId;
		System.arraycopy(more, 0, args, 2, more.length);
		return args;
	}
}
