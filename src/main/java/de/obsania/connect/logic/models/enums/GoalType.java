/*
 * Goal kinds as int constants 0 to 2, passed as the goalType argument of MeasureType; Type has
 * source retention only.
 */
package de.obsania.connect.logic.models.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GoalType {
    public static final int NONE = 0;
    public static final int DAILY = 1;
    public static final int DATE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
