// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Writes sessions (e.g. a night's sleep) to the user's fitness history. */
public class SessionsClient {

    SessionsClient() {
    }

    /** Keeps the session and its data sets; the task succeeds at once. */
    public Task<Void> insertSession(SessionInsertRequest request) {
        Fitness.store(request);
        return Tasks.forResult(null);
    }
}
