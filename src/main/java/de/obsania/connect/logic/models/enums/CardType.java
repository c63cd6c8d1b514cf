/*
 * Defines card kinds as int constants 0 to 5 rather than an enum; the nested Type annotation has
 * source retention, so it is dropped at compile time.
 */
package de.obsania.connect.logic.models.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardType {
    public static final int VALUE = 0;
    public static final int VALUE_DAY = 1;
    public static final int FEEDBACK = 2;
    public static final int DEVICES = 3;
    public static final int OVERVIEW = 4;
    public static final int TUTORIAL = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
