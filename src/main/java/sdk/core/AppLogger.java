/*
 * Logs at error level through android.util.Log.
 */
package sdk.core;

import android.util.Log;

/**
 * The analytics library's log.
 */
public class AppLogger {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

}
