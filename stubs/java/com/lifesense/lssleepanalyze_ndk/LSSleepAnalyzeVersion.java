// Stand-in for the vendor's native sleep analysis (com.lifesense.lssleepanalyze_ndk, libLSSleepAnalyze.so): plain Java, only what the app calls.
package com.lifesense.lssleepanalyze_ndk;

/** Version of the analysis to run; the stand-in has one analysis for all versions. */
public enum LSSleepAnalyzeVersion {
    LSSleepAnalyzeVersion_V1,
    LSSleepAnalyzeVersion_V2,
    LSSleepAnalyzeVersion_V3
}
