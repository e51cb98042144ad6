/*
 * Stand-in for the Baidu location SDK's listener: told each position the client finds.
 */
package com.baidu.location;

import android.location.Location;

public interface LocationListener {
	void onLocation(Location location);
}
