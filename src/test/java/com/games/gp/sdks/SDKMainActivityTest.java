/*
 * Drives SDKMainActivity under Robolectric and judges what it did by counting Logcat lines under
 * the tags they are logged with, such as FirebaseAnalytics, AppEvents, Unity and CallbackManager.
 * Each test launches through Host, sometimes after changing permissions, installed packages or
 * manifest meta-data, and idles the main looper for a second where delayed start-up work must run.
 * Counting, rather than checking presence, shows that events fire exactly once.
 */
package com.games.gp.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.games.gp.sdks.account.Global;
import com.games.gp.sdks.share.OnResultListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKMainActivityTest {
    private static final String REFUSED = "SDKLinkUI.RefuseStoragePermission()";

    private final Application app = RuntimeEnvironment.getApplication();

    private void setMetaData(String name, boolean value) {
        // Writes into the package info Robolectric serves, so meta-data read by later launches
        // sees the new value.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putBoolean(name, value);
    }

    private static void idleOneSecond() {
        // Runs the main-looper tasks due within one second, which covers the start-up work that is
        // posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int count(String tag, String message) {
        return Collections.frequency(Host.logs(tag), message);
    }

    @Test
    public void startRunsTheSdkModules() throws Exception {
        SDKMainActivity activity = Host.launch().get();
        assertSame(activity, Global.gameContext);
        assertTrue(Host.logs("AppEvents").contains("activateApp " + app.getPackageName()));
        // ReLogin is not yet sent right after launch; it appears exactly once after the looper
        // idles a second.
        assertEquals(0, count("FirebaseAnalytics", "ReLogin Bundle[{}]"));
        idleOneSecond();
        assertEquals(1, count("FirebaseAnalytics", "ReLogin Bundle[{}]"));
    }

    @Test
    public void sdkAsksForStorageAndReportsRefusalToUnity() throws Exception {
        SDKMainActivity activity = Host.launch().get();
        // Neither permission is granted in a fresh Robolectric app, so both are asked for in one
        // request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(0, count("Unity", REFUSED));
        // Denying both through the activity's own result handler must send the refusal to Unity
        // exactly once.
        activity.onRequestPermissionsResult(request.requestCode, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(1, count("Unity", REFUSED));
    }

    @Test
    public void sdkLeavesPermissionsAloneWhenGrantedOrSkipped() throws Exception {
        // With both held, PermissionUtils calls back at once and no system request is recorded.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SDKMainActivity granted = Host.launch().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertTrue(Host.logs("Unity").contains("onPermissionGranted: true"));

        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With READ now denied but sdk.SkipPermissionsDialog set, the check is left to Unity and
        // no refusal is sent.
        setMetaData("sdk.SkipPermissionsDialog", true);
        SDKMainActivity skipped = Host.launch().get();
        assertNull(shadowOf(skipped).getLastRequestedPermission());
        assertTrue(Host.logs("Unity").contains("check permission by unity"));
        assertEquals(0, count("Unity", REFUSED));
    }

    @Test
    public void firstLoginOnlyOnFirstLaunchReLoginOnEach() throws Exception {
        // Both launches share one SharedPreferences file within the test, so the second is a later
        // game: FirstLogin once on each channel, ReLogin twice.
        Host.launch();
        idleOneSecond();
        Host.launch();
        idleOneSecond();
        assertEquals(1, count("FirebaseAnalytics", "FirstLogin Bundle[{}]"));
        assertEquals(1, count("AppEvents", "FirstLogin Bundle[{}]"));
        assertEquals(2, count("FirebaseAnalytics", "ReLogin Bundle[{}]"));
        assertEquals(2, count("AppEvents", "ReLogin Bundle[{}]"));
        assertEquals(0, count("FirebaseAnalytics", "fb_IsInstall Bundle[{}]"));
    }

    @Test
    public void installedFacebookAppIsReportedOnFirstLaunch() throws Exception {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registering com.facebook.katana lets GPSDK.isInstallFB find it.
        shadowOf(app.getPackageManager()).installPackage(facebook);
        Host.launch();
        idleOneSecond();
        assertEquals(1, count("FirebaseAnalytics", "fb_IsInstall Bundle[{}]"));
    }

    @Test
    public void fcmFlagLogsTokenAndFetchesRemoteConfig() throws Exception {
        Host.launch();
        // This holds only while the test manifest turns sdk.isFcm on; the remote config log is
        // polled for because it may arrive after launch returns.
        assertTrue(hasFcmToken());
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Host.logs("FirebaseRemoteConfig").isEmpty();
            }
        }));

        // Clearing the log first means a token line from the first launch cannot satisfy the check
        // below.
        ShadowLog.reset();
        setMetaData("sdk.isFcm", false);
        Host.launch();
        assertFalse(hasFcmToken());
    }

    private static boolean hasFcmToken() {
        for (String line : Host.logs("Unity")) {
            if (line.startsWith("FCM Token:")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void activityResultsReachEachListenerOnce() throws Exception {
        SDKMainActivity activity = Host.launch().get();
        final List<ActivityResultData> results = new ArrayList<ActivityResultData>();
        OnResultListener listener = new OnResultListener() {
            @Override
            public void OnResult(boolean success, Object data) {
                assertTrue(success);
                results.add((ActivityResultData) data);
            }
        };
        activity.addActivityResultListener(listener);
        // Adding the same listener twice still gives one delivery, so the activity keeps at most
        // one entry per listener.
        activity.addActivityResultListener(listener);
        Intent data = new Intent("result");
        activity.onActivityResult(7, Activity.RESULT_OK, data);
        assertEquals(1, results.size());
        assertEquals(7, results.get(0).requestCode);
        assertEquals(Activity.RESULT_OK, results.get(0).resultCode);
        assertSame(data, results.get(0).intent);
        // The Facebook CallbackManager receives every result as well, independent of added
        // listeners; -1 is RESULT_OK.
        assertEquals(1, count("CallbackManager", "onActivityResult 7 -1 " + data));

        activity.removeActivityResultListener(listener);
        // After removal only the CallbackManager sees the result, and a null intent passes through
        // as null.
        activity.onActivityResult(8, Activity.RESULT_CANCELED, null);
        assertEquals(1, results.size());
        assertEquals(1, count("CallbackManager", "onActivityResult 8 0 null"));
    }

    @Test
    public void returnFromFacebookGroupIsSentOnce() throws Exception {
        ActivityController<SDKMainActivity> controller = Host.launch();
        // The flag marks a trip to the Facebook group; the first resume reports "Back" and clears
        // it, so the second resume sends nothing.
        SDKMainActivity.isJumpToFBGroup = true;
        controller.pause().resume();
        assertFalse(SDKMainActivity.isJumpToFBGroup);
        controller.pause().resume();
        assertEquals(1, count("FirebaseAnalytics", "JoinFBGrop Bundle[{value=Back}]"));
    }
}
