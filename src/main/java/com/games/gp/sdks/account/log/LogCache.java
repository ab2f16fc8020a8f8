package com.games.gp.sdks.account.log;

import com.games.gp.sdks.account.HttpClientUtil;
import com.games.gp.sdks.account.URLConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the SDK's log lines in memory until flush uploads them to URL_LOGGER.
 */
public class LogCache {
    private static ArrayList<String> lines = new ArrayList<String>();

    public static synchronized void add(String line) {
        lines.add(line);
    }

    /**
     * Takes out every cached line and posts them on a background thread; an empty cache sends
     * nothing.
     */
    public static synchronized void flush() {
        if (lines.isEmpty()) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("logs", new JSONArray(lines));
        } catch (Exception e) {
            return;
        }
        lines.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClientUtil.postString(URLConfig.URL_LOGGER, "", json);
            }
        }).start();
    }
}
