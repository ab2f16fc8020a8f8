/*
 * Checks that JarResLoader picks the image variant for the JVM default locale, telling variants
 * apart by the bitmap widths listed on the class. A path with no image gives null. Each test sets
 * the locale through widthIn, and restoreLocale puts it back afterwards.
 */
package com.games.gp.sdks.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** img/btn.png is 1 px wide, btn_en 2, btn_fr 3, btn_zhTw 4. */
@RunWith(RobolectricTestRunner.class)
public class JarResLoaderTest {
    /**
     * JUnit builds a new instance per test, so this holds the default locale from before the test
     * changed it.
     */
    private final Locale saved = Locale.getDefault();
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private int widthIn(Locale locale) {
        Locale.setDefault(locale);
        return JarResLoader.getBitmap(app, "img/btn.png").getWidth();
    }

    @Test
    public void bitmapOfTheCurrentLanguage() {
        assertEquals(3, widthIn(Locale.FRANCE));
    }

    @Test
    public void fallbacksAndChineseVariants() {
        // German has no variant of its own, so the English width is expected; Hong Kong shares
        // Taiwan's image.
        assertEquals(2, widthIn(Locale.GERMANY));
        assertEquals(4, widthIn(new Locale("zh", "HK")));
        assertEquals(4, widthIn(Locale.TAIWAN));
        assertEquals(1, widthIn(Locale.CHINA));
        assertNull(JarResLoader.getBitmap(app, "img/none.png"));
        assertNull(JarResLoader.getInputStream(app, "img/none.png"));
    }
}
