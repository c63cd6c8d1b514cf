// Stand-in for the vendor's native sleep analysis (com.lifesense.lssleepanalyze_ndk, libLSSleepAnalyze.so): plain Java, only what the app calls.
package com.lifesense.lssleepanalyze_ndk;

/** State of a sleep stage. */
public enum LSSleepStatus {
    LSSleepStatusAwake,
    LSSleepStatusLight,
    LSSleepStatusDeep
}
