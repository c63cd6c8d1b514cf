// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Line, bar and scatter data drawn in one chart. Its data sets are those of the parts in the order
 * bar, line, scatter, and a highlight's data set index counts through all of them.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        collect();
    }

    public void setData(BarData data) {
        mBarData = data;
        collect();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        collect();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    private void collect() {
        mDataSets.clear();
        if (mBarData != null) {
            mDataSets.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            mDataSets.addAll(mLineData.getDataSets());
        }
        if (mScatterData != null) {
            mDataSets.addAll(mScatterData.getDataSets());
        }
    }

    @Override
    public void clearValues() {
        mLineData = null;
        mBarData = null;
        mScatterData = null;
        super.clearValues();
    }
}
