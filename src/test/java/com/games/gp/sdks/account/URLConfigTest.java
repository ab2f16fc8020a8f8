/*
 * Checks that URLConfig builds the share URL from SERVER_ROOT with screen=1 when
 * GPSDK.staIshorizontal is true and screen=2 when it is false, and checks the flag and logger URL
 * values.
 */
package com.games.gp.sdks.account;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class URLConfigTest {

    @Test
    public void shareUrlAndFlagFollowTheServerRoot() {
        GPSDK.staIshorizontal = true;
        assertEquals(URLConfig.SERVER_ROOT + "h5?screen=1", URLConfig.getH5ShareUrl());
        GPSDK.staIshorizontal = false;
        assertEquals(URLConfig.SERVER_ROOT + "h5?screen=2", URLConfig.getH5ShareUrl());
        assertEquals("service.", URLConfig.getFlag());
        assertEquals(URLConfig.SERVER_ROOT + "apporder/addIosLog", URLConfig.URL_LOGGER);
    }
}
