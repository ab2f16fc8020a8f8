package com.google.firebase.remoteconfig;

import android.util.Log;

/**
 * Stand-in for Firebase Remote Config: there is no config server here, which the fetch says in
 * Logcat (tag "FirebaseRemoteConfig").
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void fetchAndActivate() {
        Log.i("FirebaseRemoteConfig", "fetchAndActivate: no config server here, defaults stay");
    }
}
