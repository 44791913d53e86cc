/*
 * Persists one login flag in the private "session" preferences file; AccountTest reads the same
 * file and key after a login.
 */
package com.lantara.app.rorlite.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's login state, kept in SharedPreferences.
 */
public class Session {

    private static final String PREFS = "session";
    private static final String KEY_LOGGED_IN = "isLoggedIn";

    private final SharedPreferences preferences;

    public Session(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setLoggedIn(boolean loggedIn) {
        // apply() updates the in-memory value at once and writes to disk in the background,
        // returning no result.
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }
}
