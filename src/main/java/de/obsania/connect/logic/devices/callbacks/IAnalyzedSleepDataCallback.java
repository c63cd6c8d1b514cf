/*
 * Receives sleep analysis results from the LSSleepAnalyze library, or a Throwable through the
 * inherited onFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

import com.lifesense.lssleepanalyze_ndk.LSSleepAnalyzeResult;

import java.util.List;

public interface IAnalyzedSleepDataCallback extends IFailure {
    void onSleepDataReady(List<LSSleepAnalyzeResult> results);
}
