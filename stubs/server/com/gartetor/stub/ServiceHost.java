/*
 * Stand-in for the Android system's part of binding the app's own services, which Robolectric (the
 * host) leaves out: each named service is created once, and bindService then hands out its real binder.
 */
package com.gartetor.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ServiceHost {

	@SafeVarargs
	public static void bind(Class<? extends Service>... services) {
		Application app = RuntimeEnvironment.getApplication();
		for (Class<? extends Service> service : services) {
			Intent intent = new Intent(app, service);
			Service created = Robolectric.buildService(service, intent).create().get();
			// Android calls onBind on the first bind; here it runs at setup, bound or not.
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
					created.onBind(intent));
		}
	}
}
