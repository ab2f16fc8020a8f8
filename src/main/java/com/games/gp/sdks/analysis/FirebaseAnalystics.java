/*
 * Logs a Firebase Analytics event; a null or empty value yields an empty bundle, otherwise a
 * single "value" string parameter.
 */
package com.games.gp.sdks.analysis;

import android.os.Bundle;
import android.text.TextUtils;

import com.games.gp.sdks.account.Global;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalystics {

    public static void Send(String event, String value) {
        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(value)) {
            params.putString("value", value);
        }
        FirebaseAnalytics.getInstance(Global.gameContext).logEvent(event, params);
    }
}
