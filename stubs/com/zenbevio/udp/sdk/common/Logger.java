// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk.common;

import android.util.Log;

/**
 * The host's log: errors always, debug lines once enabled, tagged with the store's name.
 */
public class Logger {
    private static boolean debug;
    private static String tag = "UDP";

    public static void enableDebugLog(boolean enable) {
        debug = enable;
    }

    public static void setStore(String store) {
        tag = "UDP-" + store;
    }

    public static void logDebug(String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }

    public static void logError(String message) {
        Log.e(tag, message);
    }
}
