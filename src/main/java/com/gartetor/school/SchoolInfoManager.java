/*
 * A lazily created singleton that remembers the last loaded org id, school id and name. load
 * compares new values with those fields. Only when something differs after the first load does it
 * call onAccountChanged on every registered LoginListener, passing the saved login status.
 */
package com.gartetor.school;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Knows which school is loaded; when another one is loaded, its listeners hear onAccountChanged. */
public class SchoolInfoManager {

	private static SchoolInfoManager instance;

	private final List<LoginListener> listeners = new CopyOnWriteArrayList<LoginListener>();
	/**
	 * False until the first load, so the first load never counts as a change.
	 */
	private boolean loaded;
	private int orgId;
	private int schoolId;
	private String name;

	public static synchronized SchoolInfoManager getInstance() {
		if (instance == null) {
			instance = new SchoolInfoManager();
		}
		return instance;
	}

	public void addListener(LoginListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(LoginListener listener) {
		listeners.remove(listener);
	}

	public void load(int orgId, int schoolId, String name, Context context) {
		// For example, loading (1, 20, "A") and then (1, 21, "A") fires onAccountChanged, while
		// loading the same triple again fires nothing. name.equals is reached only when both ids
		// match, and it then needs a non-null name.
		boolean changed = loaded && (orgId != this.orgId || schoolId != this.schoolId || !name.equals(this.name));
		loaded = true;
		this.orgId = orgId;
		this.schoolId = schoolId;
		this.name = name;
		if (changed) {
			int state = SchoolPrefs.getLoginStatus(context);
			for (LoginListener listener : listeners) {
				listener.onAccountChanged(state);
			}
		}
	}
}
