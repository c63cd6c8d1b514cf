// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.components;

/**
 * A y axis on the left or right of the chart; each data set belongs to one of them. Without a
 * custom minimum or maximum the data range is widened by 10 % at each end.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        }
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - range * 0.1f;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + range * 0.1f;
        setRange(min, max);
    }
}
