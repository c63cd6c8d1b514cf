package de.obsania.connect.utils;

import androidx.core.util.Pair;

import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.models.User;

/**
 * Body values derived from weight, height, age, sex and the impedance a scale measures between the
 * feet (in ohm, at 50 kHz and 5 kHz), plus the optimal ranges and the 1 to 9 classification shown
 * on the detail screen (1-3 low, 4-6 normal, 7-9 high). Heights are in cm, weights in kg.
 */
public final class BodyCompositionHelper {

    private BodyCompositionHelper() {
    }

    /**
     * BMI = weight / height in metres squared, for example 80 kg at 180 cm gives 24.7. A height of
     * 0 or less gives 0.
     */
    public static double computeBodyMassIndex(double weightInKg, int heightInCm) {
        if (heightInCm <= 0) {
            return 0;
        }
        double heightInM = heightInCm / 100.0;
        return weightInKg / (heightInM * heightInM);
    }

    /**
     * Total body water after Sun et al. (2003) as a percentage of the weight:
     * men 1.203 + 0.449 H²/R + 0.176 W, women 3.747 + 0.450 H²/R + 0.113 W (litres, taken as kg).
     */
    public static double computeBodyWaterPercent(int activityLevel, boolean isMale, float weight, int heightInCm,
                                                 int age, float impedance50) {
        if (weight <= 0 || impedance50 <= 0) {
            return 0;
        }
        double index = heightIndex(heightInCm, impedance50);
        double water = isMale
                ? 1.203 + 0.449 * index + 0.176 * weight
                : 3.747 + 0.450 * index + 0.113 * weight;
        return water / weight * 100.0;
    }

    /**
     * Body fat as the part of the weight that is not fat-free mass. Fat-free mass after Sun et al.
     * (2003): men -10.678 + 0.652 H²/R + 0.262 W + 0.015 R, women -9.529 + 0.696 H²/R + 0.168 W +
     * 0.016 R.
     */
    public static double computeBodyFatPercent(int activityLevel, boolean isMale, float weight, int heightInCm,
                                               int age, float impedance50) {
        if (weight <= 0 || impedance50 <= 0) {
            return 0;
        }
        double index = heightIndex(heightInCm, impedance50);
        double fatFreeMass = isMale
                ? -10.678 + 0.652 * index + 0.262 * weight + 0.015 * impedance50
                : -9.529 + 0.696 * index + 0.168 * weight + 0.016 * impedance50;
        return (weight - fatFreeMass) / weight * 100.0;
    }

    /**
     * Skeletal muscle mass after Janssen et al. (2000), 0.401 H²/R + 3.825 (men) - 0.071 age +
     * 5.102, as a percentage of the weight. The equation uses the 50 kHz impedance only.
     */
    public static double computeMuscleMassPercent(int activityLevel, boolean isMale, float weight, int heightInCm,
                                                  int age, float impedance50, int impedance5) {
        if (weight <= 0 || impedance50 <= 0) {
            return 0;
        }
        double muscle = 0.401 * heightIndex(heightInCm, impedance50) + (isMale ? 3.825 : 0) - 0.071 * age + 5.102;
        return muscle / weight * 100.0;
    }

    /**
     * Daily calorie allowance in kcal: the basal rate after Katch-McArdle, 370 + 21.6 x lean mass,
     * with the muscle mass (weight x muscle percentage) as lean mass, times the activity factor of
     * the user's activity level 1 to 5 (1.2, 1.375, 1.55, 1.725, 1.9; other levels count as 1.2).
     */
    public static double computeMetabolicRate(int activityLevel, float weight, float musclePercent) {
        if (weight <= 0 || musclePercent <= 0) {
            return 0;
        }
        double basalRate = 370 + 21.6 * weight * musclePercent / 100.0;
        return basalRate * getActivityFactor(activityLevel);
    }

    static double getActivityFactor(int activityLevel) {
        switch (activityLevel) {
            case 2:
                return 1.375;
            case 3:
                return 1.55;
            case 4:
                return 1.725;
            case 5:
                return 1.9;
            default:
                return 1.2;
        }
    }

    /**
     * The optimal range for the type: BMI by age (19-24 up to 24 years, then one point higher per
     * decade up to 24-29 from 65), weight from that BMI range and the height, body fat by sex and age
     * (Gallagher et al. 2000), water 50-65 % for men and 45-60 % for women, skeletal muscle 33-39 %
     * for men and 24-30 % for women. Other types give their MeasureType bounds.
     */
    public static Pair<Double, Double> getOptimalValuesForType(MeasureType type, int age, int heightInCm, boolean isMale) {
        switch (type) {
            case BMI:
                return getOptimalBmi(age);
            case WEIGHT: {
                Pair<Double, Double> bmi = getOptimalBmi(age);
                double heightInM = heightInCm / 100.0;
                return new Pair<>(bmi.first * heightInM * heightInM, bmi.second * heightInM * heightInM);
            }
            case BODYFAT:
                if (age < 40) {
                    return isMale ? new Pair<>(8.0, 20.0) : new Pair<>(21.0, 33.0);
                } else if (age < 60) {
                    return isMale ? new Pair<>(11.0, 22.0) : new Pair<>(23.0, 34.0);
                }
                return isMale ? new Pair<>(13.0, 25.0) : new Pair<>(24.0, 36.0);
            case WATER:
                return isMale ? new Pair<>(50.0, 65.0) : new Pair<>(45.0, 60.0);
            case MUSCLE:
                return isMale ? new Pair<>(33.0, 39.0) : new Pair<>(24.0, 30.0);
            default:
                return new Pair<>((double) type.getMin(isMale), (double) type.getMax(isMale));
        }
    }

    private static Pair<Double, Double> getOptimalBmi(int age) {
        double low;
        if (age < 25) {
            low = 19;
        } else if (age < 35) {
            low = 20;
        } else if (age < 45) {
            low = 21;
        } else if (age < 55) {
            low = 22;
        } else if (age < 65) {
            low = 23;
        } else {
            low = 24;
        }
        return new Pair<>(low, low + 5);
    }

    /**
     * Places the value against the optimal range of the type: 1-3 below it, 4-6 inside it, 7-9 above
     * it, in steps of a third of the range's width (further away gives 1 or 9). Gives 0 without a
     * value, without a user, or for types that have no optimal range (only weight, BMI, fat, water
     * and muscle have one).
     */
    public static int getClassificationForType(MeasureType type, double value, User user) {
        if (user == null || value <= 0) {
            return 0;
        }
        switch (type) {
            case WEIGHT:
            case BMI:
            case BODYFAT:
            case WATER:
            case MUSCLE:
                break;
            default:
                return 0;
        }
        Pair<Double, Double> range = getOptimalValuesForType(type, user.getAge(), user.getHeightInCm(), user.isMale());
        double low = range.first;
        double width = range.second - low;
        if (width <= 0) {
            return 0;
        }
        double position = (value - low) / width * 3;
        if (position < 0) {
            return Math.max(1, 3 - (int) Math.floor(-position));
        }
        if (value > range.second) {
            return Math.min(9, 7 + (int) Math.floor(position - 3));
        }
        return Math.min(6, 4 + (int) Math.floor(position));
    }

    private static double heightIndex(int heightInCm, float impedance) {
        return (double) heightInCm * heightInCm / impedance;
    }
}
