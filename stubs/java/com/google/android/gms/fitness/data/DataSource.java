// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness.data;

import android.content.Context;

/** Where data comes from: app package, data type, raw or derived, and an optional stream name. */
public final class DataSource {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final String mPackageName;
    private final DataType mDataType;
    private final int mType;
    private final String mStreamName;

    private DataSource(Builder builder) {
        mPackageName = builder.mPackageName;
        mDataType = builder.mDataType;
        mType = builder.mType;
        mStreamName = builder.mStreamName;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public int getType() {
        return mType;
    }

    public String getAppPackageName() {
        return mPackageName;
    }

    public String getStreamName() {
        return mStreamName;
    }

    /**
     * This stub defines no equals or hashCode, so two separately built sources with the same
     * settings are unequal here; in the library, sources with the same stream identifier compare
     * equal.
     */
    @Override
    public String toString() {
        return "DataSource{" + (mType == TYPE_RAW ? "raw" : "derived") + ":" + mDataType.getName() + ":"
                + mPackageName + ":" + mStreamName + "}";
    }

    public static final class Builder {
        private String mPackageName;
        private DataType mDataType;
        private int mType = -1;
        private String mStreamName = "";

        public Builder setAppPackageName(Context context) {
            mPackageName = context.getPackageName();
            return this;
        }

        public Builder setAppPackageName(String packageName) {
            mPackageName = packageName;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            mDataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        /**
         * A null stream name becomes an empty string here, whereas the library rejects a null
         * stream name with an exception.
         */
        public Builder setStreamName(String streamName) {
            mStreamName = streamName == null ? "" : streamName;
            return this;
        }

        public DataSource build() {
            if (mDataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            if (mType < 0) {
                throw new IllegalStateException("Must specify a data source type");
            }
            return new DataSource(this);
        }
    }
}
