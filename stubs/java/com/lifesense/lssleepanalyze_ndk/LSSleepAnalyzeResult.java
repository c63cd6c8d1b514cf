// Stand-in for the vendor's native sleep analysis (com.lifesense.lssleepanalyze_ndk, libLSSleepAnalyze.so): plain Java, only what the app calls.
package com.lifesense.lssleepanalyze_ndk;

import java.util.ArrayList;
import java.util.List;

/**
 * One sleep: when it began and ended (UTC seconds), minutes spent deep, light and awake, how often
 * the sleeper woke, and its stages in order.
 */
public class LSSleepAnalyzeResult {

    public long sleepTimeUTC;
    public long getupTimeUTC;
    public int deepSleepTime;
    public int lightSleepTime;
    public int awakeSleepTime;
    public int awakeCount;
    public List<LSSleepStatusData> sleepStatus = new ArrayList<>();

    @Override
    public String toString() {
        return "LSSleepAnalyzeResult{" + sleepTimeUTC + "-" + getupTimeUTC + ", deep " + deepSleepTime + ", light "
                + lightSleepTime + ", awake " + awakeSleepTime + " (" + awakeCount + "x), " + sleepStatus + "}";
    }
}
