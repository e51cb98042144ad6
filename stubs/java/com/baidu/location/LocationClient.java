/*
 * Stand-in for the Baidu location SDK's client (no Baidu location service here): it reports the
 * last position that Android's LocationManager knows (GPS or network provider, as the option
 * says), on the main thread, when asked and then every scan span while started. The position
 * stays in the provider's coordinates.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			Location location = lastLocation();
			if (started && location != null) {
				for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
					listener.onLocation(location);
				}
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void b(LocationListener listener) {
		listeners.add(listener);
	}

	public void a(LocationClientOption newOption) {
		option = newOption;
	}

	/** Starts the client. */
	public void c() {
		started = true;
	}

	/** Asks for a position now. */
	public void b() {
		handler.removeCallbacks(report);
		handler.post(report);
	}

	/** Stops the client. */
	public void d() {
		started = false;
		handler.removeCallbacks(report);
	}

	private Location lastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			return manager.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER
					: LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}
}
