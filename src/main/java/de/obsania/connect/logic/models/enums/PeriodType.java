package de.obsania.connect.logic.models.enums;

/**
 * The length of the period the dashboard and statistics show. The ordinal is stored in the
 * options, so the order must stay.
 */
public enum PeriodType {
    DAY, WEEK, MONTH, YEAR;

    /**
     * A null or out-of-range ordinal gives DAY.
     */
    public static PeriodType getFromOrdinal(Integer ordinal) {
        if (ordinal == null || ordinal < 0 || ordinal >= values().length) {
            return DAY;
        }
        return values()[ordinal];
    }
}
