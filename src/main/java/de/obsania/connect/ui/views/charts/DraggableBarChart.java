/*
 * Builds the detail diagram view for a draggable chart from the inherited mData, mMeasureType,
 * mPadding and mListener. The data is mapped by StatisticHelper with a sleep flag. Sleep data gets
 * a SleepDetailDiagram, and every other type gets a BarDetailDiagram with y bounds.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.utils.StatisticHelper;

import java.util.ArrayList;
import java.util.Map;

public class DraggableBarChart extends ADraggableChart {

    private final static String TAG = "DraggableBarChart";

    public DraggableBarChart(Context context) {
        super(context);
    }

    public DraggableBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View generateDiagram() {
        Log.d(TAG, "generateDiagram");
        // The mapping works on a shallow copy of mData, so the inherited list itself isn't passed
        // to it.
        ArrayList dataList = new ArrayList<>(mData);
        boolean isSleep = mMeasureType == MeasureType.SLEEP;
        Map<Long, Float> mappedStatisticData = StatisticHelper.getMappedStatisticData(dataList, 5, isSleep);

        if (isSleep) {
            return new SleepDetailDiagram(
                    getContext(),
                    mappedStatisticData,
                    10f, 8f, 10f,
                    mMeasureType.getColor(),
                    mPadding,
                    mListener);
        }
        // Tracker types keep bounds of 0 and 0. Other types take 0.8 times the getSingleValue
        // result for false and 1.2 times the result for true, truncated to int, so 50 and 100 give
        // 40 and 120.
        int min = 0;
        int max = 0;
        if (!mMeasureType.isTrackerType()) {
            min = (int) (ValueCardLogic.getSingleValue(false, mMeasureType, TrackingDao.Properties.Value).getValue() * 0.8);
            max = (int) (ValueCardLogic.getSingleValue(true, mMeasureType, TrackingDao.Properties.Value).getValue() * 1.2);
        }
        return new BarDetailDiagram(
                getContext(),
                mappedStatisticData,
                mMeasureType.getColor(),
                mPadding,
                mMeasureType,
                mListener,
                min,
                max);
    }

    @Override
    public void onPeriodDataSet() {
    }
}
