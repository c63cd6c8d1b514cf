// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

/** Writes data sets to the user's fitness history. */
public interface HistoryApi {

    PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet);
}
