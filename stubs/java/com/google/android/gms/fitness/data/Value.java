// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness.data;

/** One field's value in a data point; its format (int or float) is the field's. */
public final class Value {

    private final int mFormat;
    private boolean mIsSet;
    private int mInt;
    private float mFloat;

    Value(int format) {
        mFormat = format;
    }

    public int getFormat() {
        return mFormat;
    }

    public boolean isSet() {
        return mIsSet;
    }

    public void setInt(int value) {
        if (mFormat != Field.FORMAT_INT32) {
            throw new IllegalStateException("Attempting to set an int value to a field that is not in INT32 format.  Please check the data type definition and use the right format.");
        }
        mIsSet = true;
        mInt = value;
    }

    public void setFloat(float value) {
        if (mFormat != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.");
        }
        mIsSet = true;
        mFloat = value;
    }

    public int asInt() {
        if (mFormat != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        return mInt;
    }

    public float asFloat() {
        if (mFormat != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return mFloat;
    }

    @Override
    public String toString() {
        return !mIsSet ? "unset" : mFormat == Field.FORMAT_INT32 ? Integer.toString(mInt) : Float.toString(mFloat);
    }
}
