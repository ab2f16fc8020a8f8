/*
 * Sends a JSON body by HTTP POST and reads the whole reply as a UTF-8 string, turning every
 * exception into a logged stack trace and a null result, so callers check for null instead of
 * catching.
 */
package com.games.gp.sdks.account;

import android.text.TextUtils;

import com.games.gp.sdks.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpClientUtil {
    private static final int TIMEOUT_MS = 15000;

    /**
     * POSTs json to url and returns the reply body, or null on any failure. The system property
     * "gp.server.root", where set, stands in for URLConfig.SERVER_ROOT.
     */
    public static String postString(String url, String query, JSONObject json) {
        try {
            String root = System.getProperty("gp.server.root");
            if (root != null && url.startsWith(URLConfig.SERVER_ROOT)) {
                url = root + url.substring(URLConfig.SERVER_ROOT.length());
            }
            // A null or empty query leaves the URL unchanged, so callers can pass "" for no
            // parameters.
            if (!TextUtils.isEmpty(query)) {
                url += "?" + query;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.toString().getBytes("UTF-8"));
            out.close();

            // Reading the input stream completes the request; a status of 400 or more makes it
            // throw, which also ends in null.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return null;
        }
    }
}
