// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie, coloured in turn by the set's colours. */
public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getValueSum() {
        float sum = 0f;
        for (PieEntry e : mEntries) {
            sum += e.getValue();
        }
        return sum;
    }
}
