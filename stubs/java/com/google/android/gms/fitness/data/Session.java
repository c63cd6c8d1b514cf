// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** A time interval of one activity (e.g. a night's sleep) with a name and description. */
public class Session {

    private final String mName;
    private final String mIdentifier;
    private final String mDescription;
    private final long mStartTimeMillis;
    private final long mEndTimeMillis;
    private final String mActivity;

    private Session(Builder builder) {
        mName = builder.mName;
        mIdentifier = builder.mIdentifier;
        mDescription = builder.mDescription;
        mStartTimeMillis = builder.mStartTimeMillis;
        mEndTimeMillis = builder.mEndTimeMillis;
        mActivity = builder.mActivity;
    }

    public String getName() {
        return mName;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(mStartTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(mEndTimeMillis, TimeUnit.MILLISECONDS);
    }

    public String getActivity() {
        return mActivity;
    }

    @Override
    public String toString() {
        return "Session{" + mIdentifier + ", " + mName + ", " + mActivity + ", " + mStartTimeMillis + "-"
                + mEndTimeMillis + "}";
    }

    public static class Builder {
        private String mName;
        private String mIdentifier;
        private String mDescription = "";
        private long mStartTimeMillis;
        private long mEndTimeMillis;
        private String mActivity = "unknown";

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            mIdentifier = identifier;
            return this;
        }

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit timeUnit) {
            if (time <= 0) {
                throw new IllegalStateException("Start time should be positive.");
            }
            mStartTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit timeUnit) {
            if (time < 0) {
                throw new IllegalStateException("End time should be positive.");
            }
            mEndTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setActivity(String activity) {
            mActivity = activity;
            return this;
        }

        public Session build() {
            if (mStartTimeMillis <= 0) {
                throw new IllegalStateException("Start time should be specified.");
            }
            // An end time equal to the start time passes this check, whereas the library requires
            // the end to be strictly later than the start. For example, start 1000 ms and end 1000
            // ms build here but throw in the library.
            if (mEndTimeMillis != 0 && mEndTimeMillis < mStartTimeMillis) {
                throw new IllegalStateException("End time should be later than start time.");
            }
            return new Session(this);
        }
    }
}
