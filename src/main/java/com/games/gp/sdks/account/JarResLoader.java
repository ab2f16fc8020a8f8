/*
 * Loads images packaged as class-loader resources and prefers a copy localized for the device
 * locale. getBitmap builds language-suffixed paths and tries them before the plain path, and
 * _getBitmap decodes one resource stream. getBitmapDrawable wraps the result so it scales to the
 * display density, and getInputStream resolves a path through this class's class loader. Each
 * method catches exceptions, logs them and returns null.
 */
package com.games.gp.sdks.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.games.gp.sdks.Logger;
import com.games.gp.sdks.Sysgetter;

import java.io.InputStream;
import java.util.Locale;

public class JarResLoader {

    public static final Bitmap getBitmap(Context context, String path) {
        try {


            Locale locale = Locale.getDefault();
            // The suffix is the lowercase language code, except for Chinese: zh with country TW or
            // HK becomes zhTw, and any other zh country becomes zh.
            String lang = locale.getLanguage().toLowerCase();
            String country = locale.getCountry().toLowerCase();
            String ext = lang;
            if ("zh".equalsIgnoreCase(lang)) {
                if ("tw".equalsIgnoreCase(country) || "hk".equalsIgnoreCase(country)) {
                    ext = "zhTw";
                } else {
                    ext = "zh";
                }
            }

            try {
                // Without a "/" before its first ".", the variants are skipped; the suffix goes
                // before the first dot, so "img/a.9.png" becomes "img/a_fr.9.png".
                int _index = path.lastIndexOf("/");
                int _indexOfPoint = path.indexOf(".");
                // simpleName keeps the leading slash, so for path img/btn.png and locale fr_FR the
                // first path tried is img/btn_fr.png.
                String dir = path.substring(0, _index);
                String simpleName = path.substring(_index, _indexOfPoint);
                String _path = dir + simpleName + "_" + ext + path.substring(_indexOfPoint);
                Bitmap bitmap = _getBitmap(context, _path);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception e) {
            }

            // Non-Chinese locales then try the _en variant, such as img/btn_en.png; Chinese
            // locales go straight to the plain path.
            if (!lang.toLowerCase().equals("zh")) {
                try {
                    int _index = path.lastIndexOf("/");
                    int _indexOfPoint = path.indexOf(".");
                    String dir = path.substring(0, _index);
                    String simpleName = path.substring(_index, _indexOfPoint);
                    String _path = dir + simpleName + "_en" + path.substring(_indexOfPoint);
                    Bitmap bitmap = _getBitmap(context, _path);
                    if (bitmap != null) {
                        return bitmap;
                    }
                } catch (Exception e) {
                }
            }

            // The final fallback is the unsuffixed path, such as img/btn.png; the result is null
            // if that is absent too.
            return _getBitmap(context, path);
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
            return null;
        }
    }

    private static final Bitmap _getBitmap(Context context, String path) {
        try {
            InputStream is = getInputStream(context, path);
            // A missing resource gives a null stream, and returning null here lets getBitmap move
            // on to the next candidate.
            if (is == null) {
                return null;
            }

            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (is != null) {
                is.close();
            }
            return bitmap;
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
            return null;
        }
    }

    public static final BitmapDrawable getBitmapDrawable(Context context, String path) {
        try {
            Bitmap bitmap = getBitmap(context, path);
            // Wraps whatever getBitmap returned, after its localized lookup order has been
            // applied.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

            DisplayMetrics dm = Sysgetter.getDisplayMetrics();
            // Setting the target density makes the drawable scale to the screen's density.
            bitmapDrawable.setTargetDensity(dm);

            return bitmapDrawable;
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
            return null;
        }
    }

    public static final InputStream getInputStream(Context context, String path) {
        try {
            // Looks the path up among class-path resources of this class's loader, not in the
            // app's assets; such paths are relative to the root and have no leading slash.
            return JarResLoader.class.getClassLoader().getResourceAsStream(path);
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
            return null;
        }
    }
}
