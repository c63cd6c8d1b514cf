// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A session to insert, with optional data sets recorded during it. */
public class SessionInsertRequest {

    private final Session mSession;
    private final List<DataSet> mDataSets;

    private SessionInsertRequest(Session session, List<DataSet> dataSets) {
        mSession = session;
        mDataSets = Collections.unmodifiableList(dataSets);
    }

    public Session getSession() {
        return mSession;
    }

    public List<DataSet> getDataSets() {
        return mDataSets;
    }

    public static class Builder {
        private Session mSession;
        private final List<DataSet> mDataSets = new ArrayList<>();

        public Builder setSession(Session session) {
            mSession = session;
            return this;
        }

        /**
         * Takes any data set without checks, so a null or a second set from the same data source
         * gets in, while Google Fit's builder rejects both.
         */
        public Builder addDataSet(DataSet dataSet) {
            mDataSets.add(dataSet);
            return this;
        }

        public SessionInsertRequest build() {
            if (mSession == null) {
                throw new IllegalStateException("Must specify a valid session.");
            }
            if (mSession.getEndTime(TimeUnit.MILLISECONDS) == 0) {
                throw new IllegalStateException("Must specify a valid end time, cannot insert a continuing session.");
            }
            return new SessionInsertRequest(mSession, new ArrayList<>(mDataSets));
        }
    }
}
