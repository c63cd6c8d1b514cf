// Stand-in for the vendor's native sleep analysis (com.lifesense.lssleepanalyze_ndk, libLSSleepAnalyze.so): plain Java, only what the app calls.
package com.lifesense.lssleepanalyze_ndk;

/** One stage of a sleep: its state, start and end (UTC seconds) and duration in minutes. */
public class LSSleepStatusData {

    public LSSleepStatus status;
    public long startTime;
    public long endTime;
    public int duration;

    @Override
    public String toString() {
        return "LSSleepStatusData{" + status + ", " + startTime + "-" + endTime + ", " + duration + " min}";
    }
}
