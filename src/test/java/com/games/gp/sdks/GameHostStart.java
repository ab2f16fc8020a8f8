package com.games.gp.sdks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game host under Robolectric, pointed at the stand-in game server: launches the
 * manifest's launcher activity with Logcat on standard output, runs past the 1 s delay, pauses and
 * resumes, then prints what the server received. Not a *Test, so the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostStart {

    @Test
    public void start() throws Exception {
        final GameServer server = new GameServer();
        System.setProperty("gp.server.root", server.root());
        ShadowLog.stream = System.out;
        ActivityController<SDKMainActivity> controller = Host.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().resume();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.requests.isEmpty();
            }
        });
        System.out.println("Game server received: " + server.requests);
        server.stop();
    }
}
