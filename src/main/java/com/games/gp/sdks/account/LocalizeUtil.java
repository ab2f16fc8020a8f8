/*
 * Holds per-language string tables parsed from XML and looks strings up by key for the device
 * locale or an overriding one. The single shared instance is built on the first getInstance call.
 * It reads localize.xml from assets or a given stream through init, which fills values with one
 * map per language. getValueByKey picks a language key, falls back to en_US, and returns the
 * matching string.
 */
package com.games.gp.sdks.account;

import android.content.Context;
import android.util.Xml;

import com.games.gp.sdks.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class LocalizeUtil {

    private Context mContext = null;
    /**
     * Created lazily and never replaced, so the context and stream passed to later getInstance
     * calls are ignored.
     */
    private static  LocalizeUtil  instance = null;
    /**
     * Maps a language key such as en_US to that language's table of key to text.
     */
    private  HashMap<String, HashMap<String, String>>  values = new  HashMap<String, HashMap<String, String>> ();
    /**
     * When set, this overrides the device locale for every lookup.
     */
    private String defaultLanguageKey = null;

    private LocalizeUtil(Context context) {
        mContext = context;
        try {
            // If the asset cannot be opened, values stays empty and every lookup returns null.
            InputStream is = mContext.getAssets().open("localize.xml");
            init(is);
            is.close();
        } catch (IOException e) {
            Logger.printStackTrace(e);
            e.printStackTrace();
        }
    }

    private LocalizeUtil(Context context, InputStream is) {
        mContext = context;
        // This stream is not closed here; the caller keeps ownership of it.
        init(is);
    }
    
    public void setDefaultLocale(Locale locale){
        // Locale.toString gives en_US for language en and country US, but only en for a locale
        // that has just a language.
        defaultLanguageKey = locale.toString();
    }
    public String getCurrentLanguageKey(){
        if (defaultLanguageKey != null){
            return defaultLanguageKey;
        }
        // Unlike getValueByKey, this does not map zh_HK to zh_TW.
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    public static LocalizeUtil getInstance(Context context){
        if (instance == null){
            instance = new LocalizeUtil(context);
        }
        return instance;
    }
    
    public static LocalizeUtil getInstance(Context context, InputStream is){
        if (instance == null){
            instance = new LocalizeUtil(context, is);
        }
        return instance;
    }

    private void init(InputStream is){
        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            HashMap<String, String> map = null;
            while(eventType != XmlPullParser.END_DOCUMENT){
                switch(eventType){
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        if(parser.getName().equals("language")){
                            map = new HashMap<String, String>();
                            // The first two attributes, in document order, form the key: values en
                            // and US give en_US. A repeated language replaces the earlier table.
                            String key = parser.getAttributeValue(0) + "_" + parser.getAttributeValue(1);
                            values.put(key, map);
                        } else if(parser.getName().equals("key")){
                            String key = parser.getAttributeValue(0);
                            // Moves to the text inside the key element; if a key repeats within
                            // one language, the last text wins.
                            eventType = parser.next();
                            String value = parser.getText();
                            // A key element that comes before any language element throws here,
                            // and the outer catch ends parsing but keeps the tables already read.
                            map.put(key, value);
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;

                    default:break;
                }
                eventType = parser.next();

            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
            e.printStackTrace();
        }
    }
    
    public String getValueByKey(String key){
    	String language = "";
        if (defaultLanguageKey != null){
            language = defaultLanguageKey;

        }
        else{
            String lang = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            // Hong Kong Chinese uses the zh_TW table.
            if ("zh".equalsIgnoreCase(lang) && country.equalsIgnoreCase("hk")){
                country = "TW";
            }
            language = lang + "_" + country;
        }

        // A language with no table falls back to the "en_US" table; with neither, null.
        if (!values.containsKey(language)){
            language = Locale.US.toString();
        }
        HashMap<String, String> table = values.get(language);
        // A key missing from the chosen table returns null without trying en_US.
        return table == null ? null : table.get(key);
    }
}
