/*
 * Points the SDK's HTTP posts at a local GameServer through the gp.server.root property, then
 * checks the deferred app-link upload and the log uploads by filtering the server's recorded
 * requests by path and body text. Each test gets a new server, and afterwards both the property
 * and AppLinkData.deferred are cleared, so a link set in one test cannot reach the next.
 */
package com.games.gp.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.applinks.AppLinkData;
import com.games.gp.sdks.ad.util.DataCenter;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Deferred app links and log upload, posted to the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class ServerUploadTest {
    /**
     * Paths the SDK posts to, as the server records them once the root has been replaced.
     */
    private static final String LINKS = "/log/facebookLinks";
    private static final String LOGS = "/apporder/addIosLog";
    /**
     * SharedPreferences key that the SDK sets to 1 once the link upload succeeds.
     */
    private static final String FLAG = "__fb_links_send_flag__";

    private GameServer server;

    @Before
    public void startServer() throws Exception {
        server = new GameServer();
        System.setProperty("gp.server.root", server.root());
    }

    @After
    public void stopServer() {
        AppLinkData.deferred = null;
        System.clearProperty("gp.server.root");
        server.stop();
    }

    /**
     * An empty bodyPart matches every body, so posts(path, "") counts all posts to that path.
     */
    private int posts(String path, String bodyPart) {
        int n = 0;
        for (GameServer.Request request : server.requests) {
            if (request.path.equals(path) && request.body.contains(bodyPart)) {
                n++;
            }
        }
        return n;
    }

    private void awaitPosts(final int count, final String path, final String bodyPart) throws Exception {
        assertTrue(server.requests.toString(), Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return posts(path, bodyPart) == count;
            }
        }));
    }

    /** Pauses with a fresh line in the log cache and waits for its upload, so earlier posts have landed. */
    private void pauseAndAwaitUpload(ActivityController<SDKMainActivity> controller, String line) throws Exception {
        // Logger puts the line in LogCache, and pausing triggers the upload that carries it.
        Logger.e(line);
        controller.pause();
        awaitPosts(1, LOGS, line);
    }

    private static void setDeferredLink() {
        Bundle arguments = new Bundle();
        arguments.putString("campaign", "spring");
        Bundle referer = new Bundle();
        referer.putInt("fb_ref", 5);
        // The last argument becomes promotionCode, and the int referer value arrives as the string
        // "5" in the posted JSON.
        AppLinkData.deferred = new AppLinkData("ad1", arguments, referer, Uri.parse("game://open"), "PROMO7");
    }

    @Test
    public void deferredLinkIsSentOnceAndFlagged() throws Exception {
        setDeferredLink();
        Host.launch();
        // The link is posted on launch without a pause; the two bundles are sent as JSON strings
        // inside the body.
        awaitPosts(1, LINKS, "");
        JSONObject sent = new JSONObject(server.requests.get(0).body);
        assertEquals("ad1", sent.getString("ref"));
        assertEquals("spring", new JSONObject(sent.getString("argumentBundle")).getString("campaign"));
        assertEquals("5", new JSONObject(sent.getString("referer_data_bundle")).getString("fb_ref"));
        assertEquals("game://open", sent.getString("targetUri"));
        assertEquals("PROMO7", sent.getString("promotionCode"));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DataCenter.GetIntFromSp(FLAG, 0) == 1;
            }
        }));

        // With the flag now set, the second launch must not post the link again.
        pauseAndAwaitUpload(Host.launch(), "second start");
        assertEquals(1, posts(LINKS, ""));
    }

    @Test
    public void noLinkSendsNothingAndFailedSendIsRetried() throws Exception {
        pauseAndAwaitUpload(Host.launch(), "no link");
        assertEquals(0, posts(LINKS, ""));

        // Opening and closing a socket yields a local port with nothing listening, so the post
        // fails with ConnectException.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("gp.server.root", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        setDeferredLink();
        Host.launch();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.logs("GPSDK").toString().contains("ConnectException");
            }
        }));
        // A failed post leaves the flag at 0, so the next launch with a working root sends the
        // link.
        assertEquals(0, DataCenter.GetIntFromSp(FLAG, 0));

        System.setProperty("gp.server.root", server.root());
        Host.launch();
        awaitPosts(1, LINKS, "ad1");
    }

    @Test
    public void loggedLinesUploadOnPauseAndHomeKeys() throws Exception {
        ActivityController<SDKMainActivity> controller = Host.launch();
        pauseAndAwaitUpload(controller, "line at pause");

        Logger.e("line at home");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Broadcasts are delivered on the main looper, so idling it lets the registered receiver
        // run and trigger the upload.
        ShadowLooper.idleMainLooper();
        awaitPosts(1, LOGS, "line at home");

        controller.resume().pause();
        Logger.e("line at recent apps");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        ShadowLooper.idleMainLooper();
        awaitPosts(1, LOGS, "line at recent apps");
        // Exactly three uploads: pause, home and recent apps; the second pause adds none, as an
        // empty cache posts nothing.
        assertEquals(3, posts(LOGS, ""));
    }
}
