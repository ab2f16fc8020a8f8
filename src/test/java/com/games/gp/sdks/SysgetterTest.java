/*
 * Checks Sysgetter.getNetworkClass for each outcome by installing an active network of a chosen
 * type, subtype and connection state on the app's ConnectivityManager shadow, then reading the
 * class back.
 */
package com.games.gp.sdks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SysgetterTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private String classOf(int type, int subtype, boolean connected) {
        // The detailed and simple states both follow connected; the fourth argument marks the
        // network available either way.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subtype, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        return Sysgetter.getNetworkClass(app);
    }

    @Test
    public void networkClassFollowsTheActiveNetwork() {
        assertEquals("WIFI", classOf(ConnectivityManager.TYPE_WIFI, 0, true));
        // EDGE, HSPA and LTE exercise the 2G list, the 3G list and the default branch.
        assertEquals("2G", classOf(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true));
        assertEquals("3G", classOf(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, true));
        assertEquals("4G", classOf(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true));
        // A disconnected WIFI network still reports "NONE", since isConnected is checked before
        // the type.
        assertEquals("NONE", classOf(ConnectivityManager.TYPE_WIFI, 0, false));
        // A null active network is the other route to "NONE".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("NONE", Sysgetter.getNetworkClass(app));
    }
}
