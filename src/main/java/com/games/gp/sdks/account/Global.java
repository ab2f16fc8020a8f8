/*
 * Holds the game's Context for static use by other SDK classes.
 */
package com.games.gp.sdks.account;

import android.content.Context;

public class Global {
    public static Context gameContext;
}
