/*
 * Application subclass that records service ids as screens register them.
 */
package com.gartetor;

import android.app.Application;

import java.util.LinkedHashSet;
import java.util.Set;

/** The application of the library portal; remembers the services the screens start. */
public class LibraryApplication extends Application {

	/**
	 * Insertion order is kept, and a repeated id is stored once.
	 */
	private final Set<String> services = new LinkedHashSet<String>();

	public void registerService(String serviceId) {
		services.add(serviceId);
	}
}
