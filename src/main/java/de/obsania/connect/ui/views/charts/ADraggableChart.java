/*
 * Hosts one chart view in a horizontally scrolling container. setPeriodData stores the tracking
 * list, measure type, period type and goal, asks the subclass for a view through generateDiagram,
 * wraps it in a LinearLayout and then calls onPeriodDataSet. LabelValuePair and
 * IDraggableChartListener carry scale information from a diagram back to a listener.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;

import java.util.ArrayList;
import java.util.List;

public abstract class ADraggableChart extends HorizontalScrollView {

    private static final String TAG = ADraggableChart.class.getSimpleName();


    protected View mDiagram;

    /**
     * Refilled by copying on each setPeriodData, so later changes to the caller's list do not show
     * here.
     */
    protected List<Tracking> mData;

    protected IDraggableChartListener mListener;


    /**
     * Pixel padding taken from R.dimen.margin_default; COMPLEX_UNIT_PX returns the value
     * unchanged.
     */
    protected float mPadding;

    protected Goal mGoal;
    protected long mCurrentDayMillis;
    protected MeasureType mMeasureType;
    protected PeriodType mPeriodType;


    public ADraggableChart(Context context) {
        this(context, null, 0);
    }

    public ADraggableChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADraggableChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setSmoothScrollingEnabled(true);

        mData = new ArrayList<>();

        init();
    }

    private void init() {
        int defaultMargin = getResources().getDimensionPixelSize(R.dimen.margin_default);
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, defaultMargin, getResources().getDisplayMetrics());
    }

    /**
     * removeAllViews comes first because HorizontalScrollView accepts only one direct child, so a
     * second call would otherwise fail when adding. generateDiagram runs after the fields are set
     * so that it can read them.
     */
    public void setPeriodData(ArrayList<Tracking> data, MeasureType measureType, PeriodType periodType, Goal goal) {
        this.removeAllViews();

        mData.clear();
        mData.addAll(data);

        mMeasureType = measureType;
        mPeriodType = periodType;
        mGoal = goal;

        LinearLayout layout = new LinearLayout(getContext());
        // A wrap-content width lets the layout take the diagram's measured width, which the scroll
        // view then scrolls through.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mDiagram = generateDiagram();
        layout.addView(mDiagram);
        this.addView(layout);

        onPeriodDataSet();
    }

    public void setChartListener(IDraggableChartListener listener) {
        this.mListener = listener;
    }

    public void setCurrentDayMillis(long currentDayMillis) {
        this.mCurrentDayMillis = currentDayMillis;
    }

    public abstract View generateDiagram();

    public abstract void onPeriodDataSet();


    /**
     * A scale value paired with its y offset in pixels, measured from the top of the diagram's bar
     * area.
     */
    public static class LabelValuePair {

        private int mLabelY;
        private double mValue;

        LabelValuePair(int labelY, double value) {
            this.mLabelY = labelY;
            this.mValue = value;
        }

        public int getLabelY() {
            return mLabelY;
        }

        public double getValue() {
            return mValue;
        }

        @Override
        public String toString() {
            return "LabelValuePair{" + "mLabelY=" + mLabelY + ", mValue=" + mValue + '}';
        }
    }


    public interface IDraggableChartListener {
        /**
         * Receives the top, middle and bottom of a diagram's scale; the tag names the sender.
         */
        void onScale(LabelValuePair highest, LabelValuePair median, LabelValuePair lowest, String tag);

        void onGoalHeightMeasured(float heightFromBottom);

        void onPositionChanged(Tracking trackingItem, int requestId);
    }
}
