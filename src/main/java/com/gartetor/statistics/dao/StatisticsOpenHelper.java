/*
 * A SQLiteOpenHelper for the statistics file that hands its schema work to the owning
 * StatisticsDatabase. The table is created on first open. Any version change, up or down, only
 * adds columns that the current StatisticsTable defines and the file lacks.
 */
package com.gartetor.statistics.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Set;

class StatisticsOpenHelper extends SQLiteOpenHelper {
	
	final StatisticsDatabase owner;

	public StatisticsOpenHelper(StatisticsDatabase owner, Context context,
			String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.owner = owner;
	}

	public StatisticsOpenHelper(StatisticsDatabase owner, Context context,
			String name) {
		// Chains to version 1 and the default cursor factory.
		this(owner, context, name, 1);
	}

	public StatisticsOpenHelper(StatisticsDatabase owner, Context context,
			String name, int version) {
		this(owner, context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		TableDefinition statisticsTableDefinition = new StatisticsTable();
		// The table name argument is not used by createTable. The name comes from
		// StatisticsTable.
		this.owner.createTable(db, statisticsTableDefinition,
				StatisticsTable.TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Set<String> tables = this.owner.getTableNames(db);
		if (tables.contains(StatisticsTable.TABLE)) {
			;
		}
		TableDefinition statisticsTableDefinition = new StatisticsTable();
		// Passing null makes addMissingColumns take the table name from the definition.
		this.owner.addMissingColumns(db, statisticsTableDefinition,
				null);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A downgrade runs the same add-only path, so columns this definition does not know stay
		// in the file.
		onUpgrade(db, oldVersion, newVersion);
	}

}
