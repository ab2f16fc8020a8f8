/*
 * Checks LocalizeUtil's string lookup for the current locale, both from the application with
 * English as the fallback and from an XML stream passed in directly. getInstance keeps the first
 * instance it makes, so dropInstance clears the static field by reflection before each test.
 * restoreLocale resets the JVM default locale after each test.
 */
package com.games.gp.sdks.account;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalizeUtilTest {
    private final Locale saved = Locale.getDefault();

    /** The first getInstance wins, so each test starts without one. */
    @Before
    public void dropInstance() throws Exception {
        Field instance = LocalizeUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static; without this reset the second test would
        // reuse the first instance and never parse its XML.
        instance.set(null, null);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void stringsFromAssetsWithEnglishFallback() {
        LocalizeUtil util = LocalizeUtil.getInstance(RuntimeEnvironment.getApplication());
        Locale.setDefault(Locale.US);
        assertEquals("en_US", util.getCurrentLanguageKey());
        assertEquals("Game view", util.getValueByKey("game_view_content_description"));
        Locale.setDefault(Locale.JAPAN);
        // No Japanese value is expected for app_name, so the English one comes back.
        assertEquals("Game", util.getValueByKey("app_name"));
    }

    @Test
    public void hongKongReadsTaiwanAndDefaultLocaleOverrides() throws Exception {
        String xml = "<localize><language lang=\"en\" country=\"US\"><key name=\"hi\">Hello</key></language>"
                + "<language lang=\"zh\" country=\"TW\"><key name=\"hi\">TW hello</key></language></localize>";
        LocalizeUtil util = LocalizeUtil.getInstance(null, new ByteArrayInputStream(xml.getBytes("UTF-8")));
        Locale.setDefault(new Locale("zh", "HK"));
        assertEquals("TW hello", util.getValueByKey("hi"));
        // The JVM default is still zh_HK here, so the en_US key shows setDefaultLocale overriding
        // it.
        util.setDefaultLocale(Locale.US);
        assertEquals("en_US", util.getCurrentLanguageKey());
        assertEquals("Hello", util.getValueByKey("hi"));
    }
}
