package de.obsania.connect.materialintro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which app-guide steps (and other one-time hints) have been shown, by id, in a
 * preference file of their own.
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "material_intro_preferences";

    private final SharedPreferences mSharedPreferences;

    public PreferencesManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDisplayed(String id) {
        return mSharedPreferences.getBoolean(id, false);
    }

    public void setDisplayed(String id) {
        mSharedPreferences.edit().putBoolean(id, true).apply();
    }

    public void reset(String id) {
        mSharedPreferences.edit().putBoolean(id, false).apply();
    }

    public void resetAll() {
        mSharedPreferences.edit().clear().apply();
    }
}
