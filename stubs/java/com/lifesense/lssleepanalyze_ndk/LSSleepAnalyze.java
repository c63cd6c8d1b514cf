// Stand-in for the vendor's native sleep analysis (com.lifesense.lssleepanalyze_ndk, libLSSleepAnalyze.so): plain Java, only what the app calls.
package com.lifesense.lssleepanalyze_ndk;

import java.util.ArrayList;
import java.util.List;

/**
 * Derives sleep from a tracker's movement levels. The level set holds one level per interval as
 * two hex digits (e.g. "00030c" is 0, 3, 12). Each interval is deep sleep at a level up to
 * DEEP_MAX, light sleep up to LIGHT_MAX and awake above. A sleep runs from the first interval that
 * is not awake to the last one; a stretch of at least MAX_AWAKE_MINUTES awake ends it, and a sleep
 * shorter than MIN_SLEEP_MINUTES is dropped. Consecutive intervals of one state form a stage.
 */
public class LSSleepAnalyze {

    static final int DEEP_MAX = 2;
    static final int LIGHT_MAX = 20;
    static final int MAX_AWAKE_MINUTES = 60;
    static final int MIN_SLEEP_MINUTES = 30;

    private LSSleepAnalyze() {
    }

    /**
     * @param levelSet  movement levels, two hex digits per interval
     * @param startTime UTC seconds at the start of the first interval
     * @param interval  length of one interval in seconds
     * @param timezone  offset of local time in seconds (the times returned stay UTC)
     * @param version   analysis version
     * @return the sleeps found, in time order; empty if there are none
     */
    public static List<LSSleepAnalyzeResult> dataAnalysis(String levelSet, long startTime, int interval, int timezone,
                                                          LSSleepAnalyzeVersion version) {
        List<LSSleepAnalyzeResult> results = new ArrayList<>();
        if (levelSet == null || interval <= 0) {
            return results;
        }
        int count = levelSet.length() / 2;
        LSSleepStatus[] states = new LSSleepStatus[count];
        for (int i = 0; i < count; i++) {
            int level = Integer.parseInt(levelSet.substring(2 * i, 2 * i + 2), 16);
            states[i] = level <= DEEP_MAX ? LSSleepStatus.LSSleepStatusDeep
                    : level <= LIGHT_MAX ? LSSleepStatus.LSSleepStatusLight : LSSleepStatus.LSSleepStatusAwake;
        }
        int maxAwake = Math.max(1, MAX_AWAKE_MINUTES * 60 / interval);
        int i = 0;
        while (i < count) {
            while (i < count && states[i] == LSSleepStatus.LSSleepStatusAwake) {
                i++;
            }
            if (i >= count) {
                break;
            }
            int first = i;
            int last = i;
            int awakeRun = 0;
            for (; i < count && awakeRun < maxAwake; i++) {
                if (states[i] == LSSleepStatus.LSSleepStatusAwake) {
                    awakeRun++;
                } else {
                    awakeRun = 0;
                    last = i;
                }
            }
            LSSleepAnalyzeResult result = toResult(states, first, last, startTime, interval);
            if (result.getupTimeUTC - result.sleepTimeUTC >= MIN_SLEEP_MINUTES * 60L) {
                results.add(result);
            }
        }
        return results;
    }

    private static LSSleepAnalyzeResult toResult(LSSleepStatus[] states, int first, int last, long startTime, int interval) {
        LSSleepAnalyzeResult result = new LSSleepAnalyzeResult();
        result.sleepTimeUTC = startTime + (long) first * interval;
        result.getupTimeUTC = startTime + (long) (last + 1) * interval;
        int stageStart = first;
        for (int i = first; i <= last; i++) {
            if (i == last || states[i + 1] != states[i]) {
                LSSleepStatusData stage = new LSSleepStatusData();
                stage.status = states[i];
                stage.startTime = startTime + (long) stageStart * interval;
                stage.endTime = startTime + (long) (i + 1) * interval;
                stage.duration = (int) ((stage.endTime - stage.startTime) / 60);
                result.sleepStatus.add(stage);
                switch (stage.status) {
                    case LSSleepStatusDeep:
                        result.deepSleepTime += stage.duration;
                        break;
                    case LSSleepStatusLight:
                        result.lightSleepTime += stage.duration;
                        break;
                    default:
                        result.awakeSleepTime += stage.duration;
                        result.awakeCount++;
                        break;
                }
                stageStart = i + 1;
            }
        }
        return result;
    }
}
