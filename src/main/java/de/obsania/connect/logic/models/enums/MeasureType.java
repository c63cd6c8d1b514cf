/*
 * Describes each measured value the app handles: string, drawable and color resource ids for its
 * name, icons, unit and goal texts, male and female value ranges, a GoalType int, and three flags
 * for tracker origin, manual entry and sharing. Each constant passes all seventeen values to one
 * constructor in a fixed order. The getters return them unchanged, except getUnit, which resolves
 * its resource to text, and getMin and getMax, which pick the range by sex.
 */
package de.obsania.connect.logic.models.enums;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;

public enum MeasureType {
    /**
     * Argument order matches the constructor: name, white icon, grey icon, color, unit, then min
     * and max for male and for female, goal type, goal text, goal hint, line-break name, detail
     * goal text, and the tracker, manual and shareable flags. WEIGHT therefore spans 10 to 240 for
     * both sexes with a DATE goal.
     */
    WEIGHT(R.string.text_weight, R.drawable.ico_value_weight_white, R.drawable.ico_value_weight_grey,
            R.color.color_weight, R.string.unit_weight, 10, 240, 10, 240,
            GoalType.DATE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true),
    BODYFAT(R.string.text_fat, R.drawable.ico_value_fat_white, R.drawable.ico_value_fat_grey,
            R.color.color_fat, R.string.unit_fat, 4, 60, 10, 60,
            GoalType.NONE, 0, 0, R.string.text_fat_linebreak, R.string.detail_level_bodyfat, false, true, false),
    WATER(R.string.text_water, R.drawable.ico_value_water_white, R.drawable.ico_value_water_grey,
            R.color.color_water, R.string.unit_water, 5, 90, 5, 90,
            GoalType.NONE, 0, 0, R.string.text_water_linebreak, R.string.detail_level_water, false, true, false),
    MUSCLE(R.string.text_muscle, R.drawable.ico_value_muscle_white, R.drawable.ico_value_muscle_gry,
            R.color.color_muscle, R.string.unit_muscle, 5, 90, 5, 90,
            GoalType.NONE, 0, 0, R.string.text_muscle_linebreak, R.string.detail_level_muscle, false, true, false),
    STEPS(R.string.text_steps, R.drawable.ico_value_steps_white, R.drawable.ico_value_steps_grey,
            R.color.color_steps, R.string.unit_steps, 1, 40000, 1, 40000,
            GoalType.DAILY, 0, 0, R.string.text_steps_linebreak, R.string.detail_steps_goal, true, true, true),
    /**
     * SLEEP is the only constant with a minimum of 0, on a 0 to 12 scale for both sexes.
     */
    SLEEP(R.string.text_sleep, R.drawable.ico_value_sleep_white, R.drawable.ico_value_sleep_grey,
            R.color.color_sleep, R.string.unit_sleep, 0, 12, 0, 12,
            GoalType.DAILY, R.string.goals_text_sleep, R.string.goals_hint_sleep, R.string.text_sleep_linebreak, R.string.detail_sleep_goal, true, true, true),
    CALORIES(R.string.text_calories, R.drawable.ico_value_calories_white, R.drawable.ico_value_calories_grey,
            R.color.color_calories, R.string.unit_calories, 1, 3500, 1, 3500,
            GoalType.DAILY, R.string.goals_text_calories, R.string.goals_hint_calories, R.string.text_calories_linebreak, R.string.detail_calories_goal, true, true, false),
    /**
     * Reuses the calorie icons, color, unit, range and goal texts of CALORIES but has its tracker
     * flag false.
     */
    METABOLICRATE(R.string.text_calorie_allowance, R.drawable.ico_value_calories_white, R.drawable.ico_value_calories_grey,
            R.color.color_calories, R.string.unit_calories, 1, 3500, 1, 3500,
            GoalType.DAILY, R.string.goals_text_calories, R.string.goals_hint_calories, R.string.text_calorie_allowance, R.string.text_desired_calorie_allowance, false, true, false),
    HEARTRATE(R.string.text_heart, R.drawable.ico_value_heartrate_white, R.drawable.ico_value_heartrate_grey,
            R.color.color_heart, R.string.unit_heart, 30, 240, 30, 240,
            GoalType.NONE, R.string.goals_text_heartrate, R.string.goals_hint_heartrate, R.string.text_heart_linebreak, R.string.detail_heartrate_goal, true, true, false),
    BMI(R.string.text_bmi, R.drawable.ico_value_bmi_white, R.drawable.ico_value_bmi_grey,
            R.color.color_bmi, R.string.unit_bmi, 10, 42, 10, 42,
            GoalType.NONE, 0, 0, R.string.text_bmi_linebreak, R.string.detail_level_bmi, false, true, false),
    DIASTOLIC(R.string.text_bp, R.drawable.ico_value_bp_white, R.drawable.ico_value_bp_grey,
            R.color.color_BP, R.string.unit_weight, 10, 240, 10, 240,
            GoalType.DATE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true),
    SYSTOLIC(R.string.text_bp, R.drawable.ico_value_bp_white, R.drawable.ico_value_bp_grey,
            R.color.color_BP, R.string.unit_weight, 10, 240, 10, 240,
            GoalType.DATE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true),
    IRREGULARHEARTBEAT(R.string.text_bp, R.drawable.ico_value_bp_white, R.drawable.ico_value_bp_grey,
            R.color.color_BP, R.string.unit_weight, 10, 240, 10, 240,
            GoalType.DATE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true),
    PULSERATE(R.string.text_bp, R.drawable.ico_value_bp_white, R.drawable.ico_value_bp_grey,
            R.color.color_BP, R.string.unit_weight, 10, 240, 10, 240,
            GoalType.DATE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true),
    MOVEMENTINDICATOR(R.string.text_bp, R.drawable.ico_value_bp_white, R.drawable.ico_value_bp_grey,
            R.color.color_BP, R.string.unit_weight, 10, 240, 10, 240,
            GoalType.DATE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true),
    BP(R.string.text_bp, R.drawable.ico_value_bp_white, R.drawable.ico_value_bp_grey,
            R.color.color_BP, R.string.unit_mmHg, 10, 240, 10, 240,
            GoalType.NONE, 0, 0, R.string.text_bp, R.string.detail_your_weight, false, true, true),
    PM(R.string.text_ac, R.drawable.ic_air_icon_white, R.drawable.ic_air_icon_grey,
            R.color.color_AC, R.string.unit_pm, 10, 240, 10, 240,
            GoalType.NONE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true),
    TEMPERATURE(R.string.text_ac, R.drawable.ic_air_icon_white, R.drawable.ic_air_icon_grey,
            R.color.color_AC, R.string.unit_degree, 10, 240, 10, 240,
            GoalType.NONE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true),
    AC(R.string.text_ac, R.drawable.ic_air_icon_white, R.drawable.ic_air_icon_grey,
            R.color.color_AC, R.string.unit_pm, 10, 240, 10, 240,
            GoalType.NONE, 0, 0, R.string.text_weight_linebreak, R.string.detail_your_weight, false, true, true);

    private int mName;
    private int mIconWhite;
    private int mIconGrey;
    private int mColor;
    private int mUnit;
    /**
     * Holds one of the GoalType constants: NONE, DAILY or DATE.
     */
    private int mGoalType;
    /**
     * Male and female bounds are stored separately; BODYFAT is the only constant whose male and
     * female minimum differ (4 and 10).
     */
    private int mMinMale;
    private int mMaxMale;
    private int mMinFemale;
    private int mMaxFemale;
    private int mGoalText;
    private int mGoalHint;
    private int mLinebreakName;
    private int mDetailGoalText;
    private boolean mIsTrackerType;
    private boolean mAllowManualMeasurement;
    private boolean mIsShareable;

    /**
     * Stores the arguments in fields one to one; the parameter named manual becomes
     * mAllowManualMeasurement, which every constant sets to true.
     */
    private MeasureType(int name, int iconWhite, int iconGrey, int color, int unit, int minMale, int maxMale,
                        int minFemale, int maxFemale, int goalType, int goalText, int goalHint,
                        int linebreakName, int detailGoalText, boolean isTrackerType, boolean manual,
                        boolean shareable) {
        mName = name;
        mIconWhite = iconWhite;
        mIconGrey = iconGrey;
        mColor = color;
        mUnit = unit;
        mGoalType = goalType;
        mMinMale = minMale;
        mMaxMale = maxMale;
        mMinFemale = minFemale;
        mMaxFemale = maxFemale;
        mGoalText = goalText;
        mGoalHint = goalHint;
        mLinebreakName = linebreakName;
        mDetailGoalText = detailGoalText;
        mIsTrackerType = isTrackerType;
        mAllowManualMeasurement = manual;
        mIsShareable = shareable;
    }

    public int getTypeName() {
        return mName;
    }

    public int getColor() {
        return mColor;
    }

    public int getWhiteIcon() {
        return mIconWhite;
    }

    public int getGreyIcon() {
        return mIconGrey;
    }

    /**
     * Looks up the unit text through ObsaniaApplication.getStringFromRes, and returns the empty
     * string without a lookup when the id is 0.
     */
    public String getUnit() {
        return mUnit != 0 ? ObsaniaApplication.getStringFromRes(mUnit) : "";
    }

    /**
     * Picks the male or female bound: BODYFAT.getMin(true) is 4 and getMin(false) is 10, while
     * getMax gives 60 either way.
     */
    public int getMin(boolean isMale) {
        return isMale ? mMinMale : mMinFemale;
    }

    public int getMax(boolean isMale) {
        return isMale ? mMaxMale : mMaxFemale;
    }

    public int getGoalType() {
        return mGoalType;
    }

    /**
     * Returns the raw resource id, which is 0 for constants given no goal text, such as WEIGHT and
     * STEPS; unlike getUnit, it does not check for 0.
     */
    public int getGoalText() {
        return mGoalText;
    }

    public int getGoalHint() {
        return mGoalHint;
    }

    public int getLinebreakName() {
        return mLinebreakName;
    }

    /**
     * Each enum constant exists only once, so this setter changes the line-break name for every
     * user of the constant until it is set again.
     */
    public void setLinebreakName(int linebreakName) {
        mLinebreakName = linebreakName;
    }

    public int getDetailGoalText() {
        return mDetailGoalText;
    }

    /**
     * True only for STEPS, SLEEP, CALORIES and HEARTRATE.
     */
    public boolean isTrackerType() {
        return mIsTrackerType;
    }

    public boolean isAllowManualMeasurement() {
        return mAllowManualMeasurement;
    }

    /**
     * False for BODYFAT, WATER, MUSCLE, CALORIES, METABOLICRATE, HEARTRATE and BMI, and true for
     * the rest.
     */
    public boolean isShareable() {
        return mIsShareable;
    }

    @Override
    public String toString() {
        // Prints the constant's name through name(), not the name resource id held in mName.
        return "MeasureType{" +
                "mName=" + name() +
                '}';
    }
}
