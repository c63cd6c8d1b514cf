// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness;

/** Names of the activities a session can have. */
public final class FitnessActivities {

    public static final String SLEEP = "sleep";

    private FitnessActivities() {
    }
}
