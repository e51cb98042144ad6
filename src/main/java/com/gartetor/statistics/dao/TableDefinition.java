/*
 * Describes one table to the database helper as a name plus two arrays matched by index, column
 * names and their types.
 */
package com.gartetor.statistics.dao;

/** A table's name and columns, from which StatisticsDatabase creates and upgrades it. */
interface TableDefinition {

	String getTableName();

	/**
	 * Must have as many entries as getColumnTypes, since entries are paired by position.
	 */
	String[] getColumns();

	/** One per column, each starting with its own space, e.g. " TEXT". */
	String[] getColumnTypes();

}
