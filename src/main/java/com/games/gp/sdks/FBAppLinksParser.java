/*
 * Reports a deferred app link from the Facebook SDK to the game server once per install.
 * onGameStart checks a shared-preferences flag, asks AppLinkData for the deferred link, flattens
 * the link's fields into one JSONObject and passes it to sendToServer, which posts it on a new
 * thread. Only a reply whose status is non-zero sets the flag. A missing link, a failed request or
 * a zero status leaves the flag unset, so the whole fetch repeats the next time onGameStart is
 * called.
 */
package com.games.gp.sdks;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.applinks.AppLinkData;
import com.games.gp.sdks.account.HttpClientUtil;
import com.games.gp.sdks.account.URLConfig;
import com.games.gp.sdks.ad.util.DataCenter;

import java.util.Set;

import org.json.JSONObject;

public class FBAppLinksParser {


    public static void onGameStart(Activity context) {

        // The flag becomes 1 only after a successful report; the default 0 means the link has not
        // been sent yet.
        int flag = DataCenter.GetIntFromSp("__fb_links_send_flag__", 0);
        if (flag == 1) {
            return;
        }

        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // A null result means no deferred link was found; returning here leaves the flag
                // unset, so the lookup runs again on the next launch.
                if (appLinkData == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    String ref = appLinkData.getRef();
                    // Null or empty strings are left out, so an absent field is a missing key
                    // rather than an empty value; if every field is absent the server still
                    // receives {}.
                    if (!TextUtils.isEmpty(ref)) {
                        json.put("ref", ref);
                    }

                    Bundle argumentBundle = appLinkData.getArgumentBundle();
                    if (argumentBundle != null) {
                        Set<String> keys = argumentBundle.keySet();
                        JSONObject rs = new JSONObject();
                        for (String key : keys) {
                            try {
                                // Each value is sent as its toString text; a value that fails to
                                // convert, such as a null one, is logged and only that key is
                                // skipped.
                                Object val = argumentBundle.get(key);
                                rs.put(key, val.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Error e) {
                                e.printStackTrace();
                            }
                        }
                        // The bundle is stored as a JSON string, not a nested object: a bundle
                        // holding k=v puts the string {"k":"v"} under argumentBundle.
                        json.put("argumentBundle", rs.toString());
                    }

                    Bundle refererData = appLinkData.getRefererData();
                    if (refererData != null) {
                        Set<String> keys = refererData.keySet();
                        JSONObject rs = new JSONObject();
                        for (String key : keys) {
                            try {
                                Object val = refererData.get(key);
                                rs.put(key, val.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Error e) {
                                e.printStackTrace();
                            }
                        }
                        // This uses the same string encoding as argumentBundle.
                        json.put("referer_data_bundle", rs.toString());
                    }
                    Uri targetUri = appLinkData.getTargetUri();
                    if (targetUri != null) {
                        json.put("targetUri", targetUri.toString());
                    }

                    String promotionCode = appLinkData.getPromotionCode();
                    if (!TextUtils.isEmpty(promotionCode)) {
                        json.put("promotionCode", promotionCode);
                    }


                    sendToServer(json);
                } catch (Exception e) {
                    // A failure while building the JSON skips the send, so the flag stays unset.
                    e.printStackTrace();
                }
            }
        });


    }

    private static void sendToServer(final JSONObject json) {
        // Network I/O runs on its own thread so the SDK callback thread is not blocked; the caller
        // gets no result back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    String retJson = HttpClientUtil.postString(URLConfig.URL_SEND_FB_LINKS, "", json);
                    JSONObject retObj = new JSONObject(retJson);
                    // A reply without status counts as 0, which is treated as failure and leaves
                    // the flag unset.
                    int status = retObj.optInt("status", 0);
                    if (status == 0) {
                        return;
                    }

                    // Storing 1 makes onGameStart return early on every later call.
                    DataCenter.SetIntToSp("__fb_links_send_flag__", 1);

                } catch (Exception e) {

                }
            }
        }).start();
    }
}
