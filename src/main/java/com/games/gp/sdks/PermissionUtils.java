/*
 * Checks the two external-storage permissions and either reports them granted at once or asks the
 * system for the ones still missing, all under request code 100, so the activity's result handler
 * can match the reply to this request.
 */
package com.games.gp.sdks;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PermissionUtils {
    /**
     * Used both for the immediate grant callback and for the system request, so one code
     * identifies either path.
     */
    public static final int CODE_MULTI_PERMISSION = 100;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * Asks in one request for the storage permissions not yet granted; the answer reaches the
     * activity's onRequestPermissionsResult. With none missing, grant is called at once.
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : STORAGE_PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When both are held, no dialog appears and grant runs synchronously on the caller's
        // thread.
        if (missing.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            Logger.e("requestPermissions " + missing);
            activity.requestPermissions(missing.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    public static boolean hasReadStoragePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
