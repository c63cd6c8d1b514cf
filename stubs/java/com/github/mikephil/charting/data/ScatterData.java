// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.data;

public class ScatterData extends ChartData<ScatterDataSet> {

    public ScatterData() {
        super();
    }
}
