/*
 * Init must run first: it stores the activity, creates the events logger and the CallbackManager
 * in static fields, and returns a listener that hands each activity result to that
 * CallbackManager. sendEvent and sendAppActivatedEvent read those fields, so calling them earlier
 * would fail on null.
 */
package com.games.gp.sdks.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.games.gp.sdks.ActivityResultData;

/**
 * Facebook app events for the game's activity, and the CallbackManager that gets its activity
 * results.
 */
public class FacebookShareManager {
    private static Activity mActivity;
    private static AppEventsLogger mLogger;
    private static CallbackManager mCallbackManager;

    public static OnResultListener Init(Activity activity) {
        mActivity = activity;
        mLogger = AppEventsLogger.newLogger(activity);
        mCallbackManager = CallbackManager.Factory.create();
        return new OnResultListener() {
            @Override
            public void OnResult(boolean success, Object data) {
                // The data must be an ActivityResultData; the success flag is ignored, and any
                // other object fails the cast.
                ActivityResultData result = (ActivityResultData) data;
                mCallbackManager.onActivityResult(result.requestCode, result.resultCode, result.intent);
            }
        };
    }

    public static void sendEvent(String event, String value) {
        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(value)) {
            params.putString("value", value);
        }
        mLogger.logEvent(event, params);
    }

    public static void sendAppActivatedEvent() {
        AppEventsLogger.activateApp(mActivity.getApplication());
    }
}
