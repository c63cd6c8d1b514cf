// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of one chart; minimum and maximum are taken over its visible sets. */
public class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> sets) {
        mDataSets = sets == null ? new ArrayList<>() : sets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(T d) {
        if (d != null) {
            mDataSets.add(d);
        }
    }

    /** Recomputes every set's minimum and maximum after its entries changed. */
    public void notifyDataChanged() {
        for (T set : mDataSets) {
            set.calcMinMax();
        }
    }

    public void clearValues() {
        mDataSets.clear();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    private float extreme(int which, YAxis.AxisDependency axis) {
        float result = which % 2 == 0 ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || !set.isVisible()
                    || (axis != null && set.getAxisDependency() != axis)) {
                continue;
            }
            switch (which) {
                case 0: result = Math.min(result, set.getXMin()); break;
                case 1: result = Math.max(result, set.getXMax()); break;
                case 2: result = Math.min(result, set.getYMin()); break;
                default: result = Math.max(result, set.getYMax()); break;
            }
        }
        return result;
    }

    public float getXMin() {
        return extreme(0, null);
    }

    public float getXMax() {
        return extreme(1, null);
    }

    public float getYMin() {
        return extreme(2, null);
    }

    public float getYMax() {
        return extreme(3, null);
    }

    /**
     * With no visible set on the given axis this gives Float.MAX_VALUE, and getYMax gives
     * -Float.MAX_VALUE; the library instead falls back to the other axis's value.
     */
    public float getYMin(YAxis.AxisDependency axis) {
        return extreme(2, axis);
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return extreme(3, axis);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    public boolean isHighlightEnabled() {
        for (T set : mDataSets) {
            if (!set.isHighlightEnabled()) {
                return false;
            }
        }
        return true;
    }

    public void setValueFormatter(ValueFormatter f) {
        for (T set : mDataSets) {
            set.setValueFormatter(f);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (T set : mDataSets) {
            set.setValueTypeface(typeface);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    /** The entry a highlight points at: in its data set, at its x (and y, if several share x). */
    public Entry getEntryForHighlight(Highlight h) {
        T set = h == null ? null : getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        // Only an entry at exactly the highlight's x is found, otherwise null; the library's
        // lookup returns the entry closest to that x.
        Entry found = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && (found == null || e.getY() == h.getY())) {
                found = e;
            }
        }
        return found;
    }
}
