/*
 * Reports whether the Facebook app package is installed by looking it up through
 * Global.gameContext, which must be set first.
 */
package com.games.gp.sdks.account;

import android.content.pm.PackageManager;

public class GPSDK {
    public static boolean staIshorizontal = false;

    public static boolean isInstallFB() {
        try {
            Global.gameContext.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
