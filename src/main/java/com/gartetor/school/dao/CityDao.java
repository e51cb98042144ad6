/*
 * A lazily created singleton with no state, shared by every caller of getInstance.
 */
package com.gartetor.school.dao;

import android.content.Context;

/** The cities of the school database; the school detail update keeps none of its own. */
public class CityDao {

	private static CityDao instance;

	private CityDao() {
	}

	public static synchronized CityDao getInstance(Context context) {
		if (instance == null) {
			instance = new CityDao();
		}
		return instance;
	}
}
