/*
 * Reads device state from the Android framework: the class of the active network connection and
 * the display metrics of the system resources.
 */
package com.games.gp.sdks;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class Sysgetter {

    /**
     * The active network's class: "WIFI", "2G", "3G" or "4G", or "NONE" when nothing is connected.
     */
    public static String getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        String networkClass;
        // A null active network and one that exists but is not connected both give "NONE"; a
        // connected WIFI network wins before any mobile subtype is read.
        if (info == null || !info.isConnected()) {
            networkClass = "NONE";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            networkClass = "WIFI";
        } else {
            // Mobile subtypes are sorted by fixed lists: the five listed first give "2G" and the
            // nine after them give "3G".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkClass = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkClass = "3G";
                    break;
                // Any other connected, non-WIFI network whose subtype is not listed, LTE or
                // unknown alike, is reported as "4G".
                default:
                    networkClass = "4G";
            }
        }
        Logger.e("network class: " + networkClass);
        return networkClass;
    }

    /**
     * Resources.getSystem is used, so the values come from the system resources rather than from
     * an app context.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
