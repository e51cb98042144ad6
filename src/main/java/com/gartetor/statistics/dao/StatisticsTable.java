/*
 * Names the columns of t_statistics for StatisticsDao and hands the same names with their SQL
 * types to the database helper through TableDefinition.
 */
package com.gartetor.statistics.dao;

/** The table t_statistics: one statistic waiting to be sent per row. */
class StatisticsTable implements TableDefinition {

	static final String TABLE = "t_statistics";
	static final String ID = "_id";
	static final String URL = "url";
	static final String METHOD = "method";
	static final String PARAMS = "params";
	static final String USER_NAME = "user_name";
	static final String USER_ID = "user_id";

	/**
	 * Parallel to TYPES by index: ID goes with the primary-key type, USER_ID with INTEGER, the
	 * rest with TEXT.
	 */
	private static final String[] COLUMNS = { ID, URL, METHOD, PARAMS, USER_NAME, USER_ID };
	/**
	 * Each type starts with a space so it can be appended straight after its column name.
	 */
	private static final String[] TYPES = { " INTEGER PRIMARY KEY AUTOINCREMENT", " TEXT", " TEXT",
			" TEXT", " TEXT", " INTEGER" };

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumns() {
		return COLUMNS;
	}

	@Override
	public String[] getColumnTypes() {
		return TYPES;
	}

}
