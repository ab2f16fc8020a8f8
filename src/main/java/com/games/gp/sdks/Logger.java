package com.games.gp.sdks;

import android.util.Log;

import com.games.gp.sdks.account.log.LogCache;

/**
 * The SDK's log: each line goes to Logcat and to LogCache, which uploads it.
 */
public class Logger {
    private static final String TAG = "GPSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
        LogCache.add(msg);
    }

    public static void printStackTrace(Throwable e) {
        e(Log.getStackTraceString(e));
    }
}
