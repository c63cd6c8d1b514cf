/*
 * Lists feedback card kinds, each with a flag read through isAlignedToMeasureType; six constants
 * set it to true and six to false.
 */
package de.obsania.connect.logic.models.enums;

public enum FeedbackCardType {
    CONFIRMEMAIL(false),
    DEVICERANGE(false),
    GOALREACHED(true),
    GOALREMINDER(true),
    LOWBATTERY(false),
    RATING(false),
    RECORD(true),
    DEVICE_NOTIFICATION(true),
    DEVICE_RECOMMEND(true),
    INFO(true),
    REGISTRATION(false),
    LIVEHEARTRATE(false);

    private boolean mIsAlignedToMeasureType;

    FeedbackCardType(boolean isAlignedToMeasureType) {
        mIsAlignedToMeasureType = isAlignedToMeasureType;
    }

    public boolean isAlignedToMeasureType() {
        return mIsAlignedToMeasureType;
    }
}
