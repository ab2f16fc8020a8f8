package com.games.gp.sdks.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * The boolean meta-data of that name on the manifest's application, or def when it is absent.
     */
    public static boolean getMetaDataBool(Context context, String name, boolean def) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? def : info.metaData.getBoolean(name, def);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }
}
