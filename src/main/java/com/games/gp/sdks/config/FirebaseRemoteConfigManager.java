/*
 * Fetches and activates Firebase Remote Config without waiting for the result.
 */
package com.games.gp.sdks.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseRemoteConfigManager {

    public static void initModule() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }
}
