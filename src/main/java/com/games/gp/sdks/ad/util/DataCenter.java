package com.games.gp.sdks.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.games.gp.sdks.account.Global;
import com.games.gp.sdks.account.Utils;

/**
 * Values kept in the game's SharedPreferences, and the SDK's switches from the manifest.
 */
public class DataCenter {
    private static final String GAME_TIMES = "__game_times__";
    private static final String FIRST_ENTER = "__first_enter_time__";

    private static SharedPreferences getSp() {
        return Global.gameContext.getSharedPreferences("gp_sdk_data", Context.MODE_PRIVATE);
    }

    public static int GetIntFromSp(String key, int def) {
        return getSp().getInt(key, def);
    }

    public static void SetIntToSp(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    /**
     * FCM is on when the application's meta-data "sdk.isFcm" is true.
     */
    public static boolean isFcm(Context context) {
        return Utils.getMetaDataBool(context, "sdk.isFcm", false);
    }

    public static void addGameTimes() {
        SetIntToSp(GAME_TIMES, GetIntFromSp(GAME_TIMES, 0) + 1);
    }

    /**
     * Stores the time of the first launch; later launches leave it.
     */
    public static void setFirstEnter() {
        if (!getSp().contains(FIRST_ENTER)) {
            getSp().edit().putLong(FIRST_ENTER, System.currentTimeMillis()).apply();
        }
    }

    public static boolean isFirstGame() {
        return GetIntFromSp(GAME_TIMES, 0) == 1;
    }
}
