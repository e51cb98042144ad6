/*
 * A singleton that holds the statistics SQLite file, plus schema helpers that StatisticsOpenHelper
 * calls back into. openWritableDatabase and openReadableDatabase lazily build one helper for
 * statistics.sqlite and let it create or upgrade the table. createTable builds a CREATE TABLE IF
 * NOT EXISTS statement from a TableDefinition. addMissingColumns compares the live columns with
 * the definition and adds the absent ones.
 */
package com.gartetor.statistics.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.HashSet;
import java.util.Set;

public class StatisticsDatabase {

	private StatisticsOpenHelper helper = null;

	private Context context = null;

	private static StatisticsDatabase instance;

	private StatisticsDatabase(Context context) {
		this.context = context;
	}

	/**
	 * sqlite_master lists every schema object, so the set holds index and trigger names as well as
	 * table names; null is returned only if rawQuery gives no cursor.
	 */
	Set<String> getTableNames(SQLiteDatabase db) {
		Set<String> tables = null;
		Cursor cursor = db.rawQuery("select name from sqlite_master;", null);
		if (cursor != null) {
			int nameColumn = 0;
			tables = new HashSet<String>();
			while (cursor.moveToNext()) {
				nameColumn = cursor.getColumnIndex("name");
				tables.add(cursor.getString(nameColumn));
			}
			cursor.close();
		}
		return tables;
	}

	final void createTable(SQLiteDatabase db, TableDefinition definition,
			String tableName) {
		String sqlCreate = buildCreateTableSql(definition, null);
		db.execSQL(sqlCreate);
	}

	private String buildCreateTableSql(TableDefinition definition,
			String tableName) {
		String createTableName = (tableName == null) ? definition
				.getTableName() : tableName;
		StringBuffer sqlCreate = new StringBuffer();
		sqlCreate.append("CREATE TABLE IF NOT EXISTS \"").append(
				createTableName).append("\"").append("(");

		String[] columns = definition.getColumns();
		String[] columnTypes = definition.getColumnTypes();
		// Column names and types are paired by index and joined with nothing between them; for
		// example, columns {_id, url} with types {" INTEGER", " TEXT"} give (_id INTEGER,url
		// TEXT).
		if (columns != null && columns.length > 0 && columnTypes != null
				&& columnTypes.length > 0) {
			sqlCreate.append(columns[0]).append(columnTypes[0]);
			for (int i = 1, len = columns.length; i < len; i++) {
				sqlCreate.append(",").append(columns[i]).append(columnTypes[i]);
			}
		}
		sqlCreate.append(")");
		return sqlCreate.toString();
	}

	final void addMissingColumns(SQLiteDatabase db,
			TableDefinition definition, String tableName) {
		Cursor cursor = null;
		String addTableName = (tableName == null) ? definition
				.getTableName() : tableName;
		try {
			cursor = db.rawQuery("pragma table_info (" + addTableName + ")",
					null);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			int nameColumn = -1;
			StringBuffer stringBuffer = new StringBuffer(" ADD ");
			String[] currentColumns = new String[cursor.getCount()];
			int i = 0;
			while (cursor.moveToNext()) {
				nameColumn = cursor.getColumnIndex("name");
				currentColumns[i++] = cursor.getString(nameColumn);
			}
			cursor.close();

			String[] columns = definition.getColumns();
			String[] columnTypes = definition.getColumnTypes();
			for (int j = 0; j < columns.length; j++) {
				String column = columns[j];
				// setLength(5) cuts the buffer back to " ADD ", the five characters it started
				// with, so each missing column starts a fresh clause.
				stringBuffer.setLength(5);
				boolean found = false;
				for (int k = 0; k < currentColumns.length; k++) {
					if (currentColumns[k].equals(column)) {
						found = true;
						break;
					}
				}
				// Each missing column gets its own ALTER TABLE; for example, a table with _id and
				// url and a definition with _id, url and method runs ALTER TABLE <table> ADD
				// method<type>. Columns are only added, never removed or retyped.
				if (!found) {
					stringBuffer.append(column).append(columnTypes[j]);
					db.execSQL("ALTER TABLE " + addTableName
							+ stringBuffer.toString());
				}
			}
		}
	}
	
	public synchronized static StatisticsDatabase getInstance(Context context) {
		if (instance == null) instance = new StatisticsDatabase(context);
		return instance;
	}

	public SQLiteDatabase openWritableDatabase() {
		// The helper is created on the first open, and the first getWritableDatabase on a new file
		// runs the helper's onCreate.
		if (this.helper == null)
			this.helper = new StatisticsOpenHelper(this, this.context,
					"statistics.sqlite");
		return this.helper.getWritableDatabase();
	}

	public SQLiteDatabase openReadableDatabase() {
		if (this.helper == null)
			this.helper = new StatisticsOpenHelper(this, this.context,
					"statistics.sqlite");
		return this.helper.getReadableDatabase();
	}

}
