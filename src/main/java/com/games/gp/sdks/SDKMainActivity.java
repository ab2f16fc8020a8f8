/*
 * Main Unity activity that connects the game's SDK modules to the Android lifecycle. onCreate
 * publishes the instance through mainAct and decides whether the SDK or Unity handles runtime
 * permissions. It then starts Firebase and network work on background threads, registers the
 * Facebook share result listener, and schedules launch analytics one second later on the main
 * thread. Listeners in mActivityResultCallbacks receive every onActivityResult before the base
 * class does, and pausing or pressing Home flushes LogCache.
 */
package com.games.gp.sdks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.games.gp.sdks.account.GPSDK;
import com.games.gp.sdks.account.Global;
import com.games.gp.sdks.account.HomeWatcher;
import com.games.gp.sdks.account.Utils;
import com.games.gp.sdks.account.log.LogCache;
import com.games.gp.sdks.ad.util.DataCenter;
import com.games.gp.sdks.analysis.FirebaseAnalystics;
import com.games.gp.sdks.config.FirebaseRemoteConfigManager;
import com.games.gp.sdks.exit.ExitPushManager;
import com.games.gp.sdks.share.FacebookShareManager;
import com.games.gp.sdks.share.OnResultListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;

public class SDKMainActivity extends UnityPlayerActivity {
    /**
     * Static handle set in onCreate; any code that reads it before onCreate runs gets null.
     */
    public static SDKMainActivity mainAct = null;

    /**
     * Created during construction on the main thread, so runnables posted to it run on the main
     * looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Listeners are called in insertion order for each activity result.
     */
    private ArrayList<OnResultListener> mActivityResultCallbacks = new ArrayList<OnResultListener>();


    public void addActivityResultListener(OnResultListener listener) {
        Logger.e("addActivityResultListener  >>" + listener);
        // contains compares with equals, so a listener that is already present is not added twice.
        if (mActivityResultCallbacks.contains(listener)) {
            return;
        }
        Logger.e("addActivityResultListener success");
        mActivityResultCallbacks.add(listener);

    }

    public void removeActivityResultListener(OnResultListener listener) {
        Logger.e("removeActivityResultListener  >>" + listener);
        mActivityResultCallbacks.remove(listener);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainAct = this;

        // Reads boolean manifest meta-data, which defaults to false when absent.
        boolean unity_skip = Utils.getMetaDataBool(this, "unityplayer.SkipPermissionsDialog", false);
        boolean sdk_skip = Utils.getMetaDataBool(this, "sdk.SkipPermissionsDialog", false);
        // The SDK asks for permissions only when Unity's own dialog is skipped and the SDK's is
        // not; in every other combination the request is left to Unity.
        if (unity_skip && !sdk_skip) {
            Log.e("Unity", "check permission by sdk");

            PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
                @Override
                public void onPermissionGranted(int requestCode) {
                    Log.e("Unity", "onPermissionGranted: " + PermissionUtils.hasReadStoragePermission(mainAct));
                    // Tells the Unity object SDKLinkUI when read-storage access is still missing
                    // after the request.
                    if (!PermissionUtils.hasReadStoragePermission(mainAct)) {
                        UnityHelper.UnitySendMessage("SDKLinkUI", "RefuseStoragePermission", "");
                    }
                }
            });
        } else {
            Log.e("Unity", "check permission by unity");
        }

        // Catching Throwable also covers Errors such as linkage failures, so a fault in the
        // Firebase setup only skips this block and onCreate carries on.
        try {
            if (DataCenter.isFcm(this)) {
                String fcmToken = FirebaseInstanceId.getInstance().getToken();
                Log.e("Unity", "FCM Token:" + fcmToken);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FirebaseRemoteConfigManager.initModule();
                    }
                }).start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        DoInit();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Sysgetter.getNetworkClass(mainAct);
            }
        }).start();


        // Init may return null; a non-null listener is added directly, which bypasses the
        // duplicate check in addActivityResultListener.
        OnResultListener r = FacebookShareManager.Init(mainAct);
        if (r != null) {
            mActivityResultCallbacks.add(r);
        }

        // Runs on the main thread 1000 ms after onCreate. addGameTimes and setFirstEnter run
        // before isFirstGame is read. ReLogin is sent on every launch, while FirstLogin and
        // fb_IsInstall are sent only when isFirstGame holds.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                DataCenter.addGameTimes();
                DataCenter.setFirstEnter();

                if (DataCenter.isFirstGame()) {

                    FirebaseAnalystics.Send("FirstLogin", "");
                    FacebookShareManager.sendEvent("FirstLogin", "");


                    if (GPSDK.isInstallFB()) {
                        FirebaseAnalystics.Send("fb_IsInstall", "");
                    }
                }

                FirebaseAnalystics.Send("ReLogin", "");
                FacebookShareManager.sendEvent("ReLogin", "");

                ExitPushManager.getInstance().Initialize(mainAct);

            }
        }, 1000);
        PlatManager.getPlat().initialize(this);

        // Exceptions from the app-link request are logged so they cannot stop the rest of
        // onCreate.
        try {
            FBAppLinksParser.onGameStart(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // activate
        FacebookShareManager.sendAppActivatedEvent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Unity", "onRequestPermissionsResult: " + PermissionUtils.hasReadStoragePermission(mainAct));
        // Repeats the storage check after the system permission dialog returns, and sends the same
        // RefuseStoragePermission message if access was denied.
        if (!PermissionUtils.hasReadStoragePermission(mainAct)) {
            UnityHelper.UnitySendMessage("SDKLinkUI", "RefuseStoragePermission", "");
        }
    }

    private void DoInit() {
        Global.gameContext = this;
        // Only this local variable holds the watcher; a Home press or long press flushes the
        // cached logs.
        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                LogCache.flush();
            }

            @Override
            public void onHomeLongPressed() {
                LogCache.flush();
            }
        });
        mHomeWatcher.startWatch();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Flushes cached logs whenever the activity leaves the foreground.
        LogCache.flush();
    }

    /**
     * Static flag set outside this class; onResume reads it once and then clears it.
     */
    public static boolean isJumpToFBGroup = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Sends JoinFBGrop with value Back when the user returns while the flag is set; the reset
        // below makes this fire once per jump.
        if (isJumpToFBGroup) {
            FirebaseAnalystics.Send("JoinFBGrop", "Back");

        }
        isJumpToFBGroup = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every non-null listener gets OnResult(true, ...) with the request code, result code and
        // intent, and each listener decides whether the request is its own.
        if ((mActivityResultCallbacks != null && mActivityResultCallbacks.size() > 0)) {
            ActivityResultData _data = new ActivityResultData();
            _data.requestCode = requestCode;
            _data.resultCode = resultCode;
            _data.intent = data;

            for (int i = 0; i < mActivityResultCallbacks.size(); i++) {
                OnResultListener l = mActivityResultCallbacks.get(i);
                if (l != null) {
                    l.OnResult(true, _data);
                }
            }
        }

        // The base class handles the result only after all listeners have run.
        super.onActivityResult(requestCode, resultCode, data);

    }


}
