// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness.data;

/** Health data types (blood pressure, blood glucose). */
public final class HealthDataTypes {

    public static final DataType TYPE_BLOOD_PRESSURE = new DataType("com.google.blood_pressure",
            HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC,
            HealthFields.FIELD_BODY_POSITION, HealthFields.FIELD_BLOOD_PRESSURE_MEASUREMENT_LOCATION);
    public static final DataType TYPE_BLOOD_GLUCOSE = new DataType("com.google.blood_glucose",
            HealthFields.FIELD_BLOOD_GLUCOSE_LEVEL);

    private HealthDataTypes() {
    }
}
