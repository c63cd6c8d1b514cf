// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

import java.util.HashMap;
import java.util.Map;

/** The data types (and read or write access) an app asks the user for. */
public final class FitnessOptions {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Map<DataType, Integer> mAccess;

    private FitnessOptions(Map<DataType, Integer> access) {
        mAccess = access;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Map<DataType, Integer> getAccess() {
        return mAccess;
    }

    public static final class Builder {
        private final Map<DataType, Integer> mAccess = new HashMap<>();

        Builder() {
        }

        public Builder addDataType(DataType dataType, int access) {
            if (access != ACCESS_READ && access != ACCESS_WRITE) {
                throw new IllegalArgumentException("valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            }
            mAccess.put(dataType, access);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new HashMap<>(mAccess));
        }
    }
}
