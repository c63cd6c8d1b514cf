package de.obsania.connect.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    private static final String TAG = MathUtils.class.getSimpleName();

    /**
     * @param value value for rounding
     * @param places number of decimal places
     * @return round value
     */
    public static double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException("places must be >= 0");
        }
        // BigDecimal.valueOf(double) uses the decimal string of the value, so 2.675 becomes 2.68 with 2
        // places. NaN or infinity throws NumberFormatException.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static int roundHighTo(double value, int scale) {
        int get10 = (int) Math.pow(10, scale);
        // For example, value 73 with scale 1 gives 80, and 70 also gives 80.
        return (int) (Math.floor(value + get10) / get10) * get10;
    }

    public static int roundLowTo(double value, int scale) {
        int get10 = (int) Math.pow(10, scale);
        // For example, value 73 with scale 1 gives 60.
        return (int) (Math.ceil(value - get10) / get10) * get10;
    }

    public static double getAbsoluteDifference(double averageTemp, double dayTemp) {
        return Math.abs(dayTemp - averageTemp);
    }

    public static int getRelativeDifference(double averageTemp, double dayTemp) {
        // A dayTemp of 0 yields infinity or NaN, which the int cast turns into Integer.MAX_VALUE
        // or 0.
        double temp = (averageTemp / dayTemp) * 100;
        return (int) temp;
    }
}
