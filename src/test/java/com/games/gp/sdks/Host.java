/*
 * Starts the app the way the launcher would, by resolving the launch intent's component class and
 * driving it through Robolectric's setup to the resumed state, and collects the Logcat messages
 * that ShadowLog captured for one tag.
 */
package com.games.gp.sdks;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The host's part in tests: launching the manifest's launcher activity, and reading Logcat. */
final class Host {

    @SuppressWarnings("unchecked")
    static ActivityController<SDKMainActivity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<SDKMainActivity> launcher = (Class<SDKMainActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /**
     * Only the message text is kept, in logging order, so callers can count exact repeats.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Polls for at most five seconds. */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Checks every 20 ms; the final call after the deadline gives a condition that turned true
        // during the last sleep one more chance.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (condition.call()) {
                return true;
            }
        }
        return condition.call();
    }
}
