/*
 * Pairs each setting with a string key and a default on/off flag; thirteen constants default to
 * active, while NEWSLETTER and GOOGLEFIT default to inactive.
 */
package de.obsania.connect.logic.models.enums;

public enum SettingsType {
    GOAL("prefs.notify.goalreached", true),
    RECORD("prefs.notify.newreached", true),
    DEVICE_RECOMMEND("prefs.notify.devicerecommend", true),
    DEVICE_NOTIFICATION("prefs.notify.devicenotification", true),
    COMMENT_WEIGHT("prefs.weight.card", true),
    COMMENT_WATER("prefs.water.card", true),
    COMMENT_MUSCLE("prefs.muscle.card", true),
    COMMENT_FAT("prefs.fat.card", true),
    COMMENT_BMI("prefs.bmi.card", true),
    COMMENT_STEPS("prefs.steps.card", true),
    COMMENT_SLEEP("prefs.sleep.card", true),
    COMMENT_CALORIES("prefs.calories.card", true),
    COMMENT_HEARTRATE("prefs.heartrate.card", true),
    NEWSLETTER("prefs.newsletter", false),
    GOOGLEFIT("more.googlefit", false);

    private String mKey;
    private boolean mIsDefaultActive;

    /**
     * Stores the key and flag as given, and getKey and isDefaultActive return them unchanged; no
     * two constants share a key.
     */
    SettingsType(String key, boolean isDefaultActiv) {
        mKey = key;
        mIsDefaultActive = isDefaultActiv;
    }

    public String getKey() {
        return mKey;
    }

    public boolean isDefaultActive() {
        return mIsDefaultActive;
    }
}
