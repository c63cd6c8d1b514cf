// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness.data;

/** Fields of the health data types. */
public final class HealthFields {

    public static final Field FIELD_BLOOD_PRESSURE_SYSTOLIC = new Field("blood_pressure_systolic", Field.FORMAT_FLOAT);
    public static final Field FIELD_BLOOD_PRESSURE_DIASTOLIC = new Field("blood_pressure_diastolic", Field.FORMAT_FLOAT);
    public static final Field FIELD_BODY_POSITION = new Field("body_position", Field.FORMAT_INT32);
    public static final Field FIELD_BLOOD_PRESSURE_MEASUREMENT_LOCATION = new Field("blood_pressure_measurement_location", Field.FORMAT_INT32);
    public static final Field FIELD_BLOOD_GLUCOSE_LEVEL = new Field("blood_glucose_level", Field.FORMAT_FLOAT);

    private HealthFields() {
    }
}
