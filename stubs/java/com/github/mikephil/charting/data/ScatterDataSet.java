// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** A square of the shape size (dp) at each entry. */
public class ScatterDataSet extends DataSet<Entry> {

    private float mShapeSize = 15f;

    public ScatterDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setScatterShapeSize(float size) {
        mShapeSize = size;
    }

    public float getScatterShapeSize() {
        return mShapeSize;
    }
}
