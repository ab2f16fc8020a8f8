package com.facebook;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Facebook's CallbackManager: there is no Facebook dialog here to answer, so each
 * activity result handed to it is written to Logcat (tag "CallbackManager").
 */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("CallbackManager", "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
