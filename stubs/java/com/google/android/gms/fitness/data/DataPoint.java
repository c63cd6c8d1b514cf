// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Values of one data source at a time or over a time interval. */
public final class DataPoint {

    private final DataSource mDataSource;
    private final Value[] mValues;
    private long mStartTimeNanos;
    private long mTimestampNanos;

    DataPoint(DataSource dataSource) {
        mDataSource = dataSource;
        mValues = new Value[dataSource.getDataType().getFields().size()];
        for (int i = 0; i < mValues.length; i++) {
            mValues[i] = new Value(dataSource.getDataType().getFields().get(i).getFormat());
        }
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public DataType getDataType() {
        return mDataSource.getDataType();
    }

    /** The value of field, to read or set; a field the data type does not have is an error. */
    public Value getValue(Field field) {
        return mValues[getDataType().indexOf(field)];
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        mStartTimeNanos = timeUnit.toNanos(startTime);
        mTimestampNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit timeUnit) {
        mTimestampNanos = timeUnit.toNanos(timestamp);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(mStartTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(mTimestampNanos, TimeUnit.NANOSECONDS);
    }

    public long getTimestamp(TimeUnit timeUnit) {
        return timeUnit.convert(mTimestampNanos, TimeUnit.NANOSECONDS);
    }

    @Override
    public String toString() {
        return "DataPoint{" + Arrays.toString(mValues) + "@[" + mStartTimeNanos + ", " + mTimestampNanos + "] "
                + mDataSource + "}";
    }
}
