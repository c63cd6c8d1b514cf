// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Data points of one data source. */
public final class DataSet {

    private final DataSource mDataSource;
    private final List<DataPoint> mDataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        if (dataSource == null) {
            throw new NullPointerException("DataSource should be specified");
        }
        return new DataSet(dataSource);
    }

    /** A new, empty data point of this set's source; add it once its values are set. */
    public DataPoint createDataPoint() {
        return new DataPoint(mDataSource);
    }

    public void add(DataPoint dataPoint) {
        if (dataPoint.getDataSource() != mDataSource) {
            throw new IllegalArgumentException("Conflicting data sources found " + dataPoint.getDataSource()
                    + " vs " + mDataSource);
        }
        mDataPoints.add(dataPoint);
    }

    public boolean isEmpty() {
        return mDataPoints.isEmpty();
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(mDataPoints);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public DataType getDataType() {
        return mDataSource.getDataType();
    }

    @Override
    public String toString() {
        return "DataSet{" + mDataSource + " " + mDataPoints + "}";
    }
}
