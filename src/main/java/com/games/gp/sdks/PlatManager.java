package com.games.gp.sdks;

import android.app.Activity;

/**
 * The one platform object; it keeps the game's activity as its context.
 */
public class PlatManager {
    private static final PlatManager plat = new PlatManager();
    private Activity mContext;

    public static PlatManager getPlat() {
        return plat;
    }

    public void initialize(Activity activity) {
        mContext = activity;
    }
}
