package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: a message to a game object is written to Logcat (tag "Unity").
 */
public class UnityPlayer {

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + "(" + msg + ")");
    }
}
