/*
 * Keeps one shared instance, which holds the activity given to Initialize.
 */
package com.games.gp.sdks.exit;

import android.app.Activity;

public class ExitPushManager {
    private static final ExitPushManager instance = new ExitPushManager();
    private Activity mActivity;

    public static ExitPushManager getInstance() {
        return instance;
    }

    public void Initialize(Activity activity) {
        mActivity = activity;
    }
}
