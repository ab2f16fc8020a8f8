package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Facebook's app events: each event and the app's activation go to Logcat (tag
 * "AppEvents"), since Facebook's servers cannot be reached here.
 */
public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        Log.i("AppEvents", "activateApp " + application.getPackageName());
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEvents", eventName + " " + parameters);
    }
}
