/*
 * Static wrappers around android.util.Log that write only when isLogEnabled returns true. Each
 * call is wrapped in a try/catch that prints the stack trace of any exception.
 */
package com.teldeza.app.util;

import android.util.Log;

public class Logger {

    /**
     * This method always uses the fixed tag "TeldeZa". The methods below take a tag from the
     * caller.
     */
    public static void logDebug(String message) {
        try {
            if (isLogEnabled()) {
                Log.d("TeldeZa", message);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String tag, String message) {
        try {
            if (isLogEnabled()) {
                Log.i(tag, message);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDebugTag(String tag, String message) {
        try {
            if (isLogEnabled()) {
                Log.d(tag, message);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void logError(String tag, String message) {
        try {
            if (isLogEnabled()) {
                Log.e(tag, message);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a constant gate: with false, no method here writes to the log.
     */
    public static boolean isLogEnabled() {
        return false;
    }
}
