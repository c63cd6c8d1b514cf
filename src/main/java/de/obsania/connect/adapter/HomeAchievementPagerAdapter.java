/*
 * Shows goal progress as pages of half-donut pie charts, two per page with a left and a right
 * chart. When the pager asks for a page, instantiateItem inflates it and points the shared chart
 * and label fields at that page's views. It then calls the setValueForPiechart methods, which
 * style a chart and fill it through getResultsMeasureType. That method turns page position and
 * side into an index into the goals sorted by MeasureType and sets mMeasureType and mGoalDateDays.
 * The center text read from those two fields is built in the same call.
 */
package de.obsania.connect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.utils.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class HomeAchievementPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private int mLength;
    /**
     * These view fields are overwritten by every instantiateItem call, so they only refer to the
     * page being built at that moment; the chart setup methods rely on that.
     */
    PieChart pieChartRight,pieChartLeft;
    TextView chart_text_right,chart_text_left;
    LinearLayout linear_Layout;
    View.OnClickListener mListner;
    RelativeLayout left_layout,right_layout;
    Session session;
    /**
     * The size of this map decides the page layout in instantiateItem, and its values are sorted
     * to pick each chart's goal.
     */
    Map<MeasureType, Goal> mGoals = new HashMap<>();
    /**
     * Whole days from now until the current goal's end date, set in getResultsMeasureType and read
     * by checkAchievmentPending while the center text is built.
     */
    private int mGoalDateDays = 0;
    /**
     * Type of the goal currently being drawn; it picks the colour, label and session goal, and
     * whether a time-left line is added.
     */
    MeasureType mMeasureType = null;
    Typeface mTfLight;

    /**
     * The page count comes from the caller as length and is not derived from goals, so the two
     * must agree with the index mapping in getResultsMeasureType.
     */
    public HomeAchievementPagerAdapter(Context context, int length, Map<MeasureType, Goal> goals, View.OnClickListener listner) {
        this.mListner = listner;
        this.mContext = context;
        this.mLength = length;
        mLayoutInflater = (LayoutInflater) ObsaniaApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mGoals = goals;
    }

    @Override
    public int getCount() {
        return mLength;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the inflated root view itself, cast to LinearLayout here and in
        // destroyItem, so the item layout's root must be a LinearLayout.
        return view == (LinearLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_acheivement_pager, container, false);
        pieChartRight = itemView.findViewById(R.id.pie_chart_right);
        pieChartLeft = itemView.findViewById(R.id.pie_chart_left);
        chart_text_right = itemView.findViewById(R.id.chart_text_right);
        chart_text_left = itemView.findViewById(R.id.chart_text_left);
        left_layout = itemView.findViewById(R.id.left_layout);
        right_layout = itemView.findViewById(R.id.right_layout);

        linear_Layout = itemView.findViewById(R.id.linear_Layout);
        FrameLayout frameLayout1 = itemView.findViewById(R.id.frame_layout_left);
        FrameLayout frameLayout2 = itemView.findViewById(R.id.frame_layout_right);
        frameLayout1.setOnClickListener(mListner);
        frameLayout2.setOnClickListener(mListner);
        // The font and session are fetched again for every page; the chart setup below reads
        // mTfLight, so it must be assigned first.
        mTfLight = Typeface.createFromAsset(ObsaniaApplication.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        session = Session.getInstance(mContext);
        // Both halves start visible, and the branches below hide the right half when a page has
        // only one goal.
        left_layout.setVisibility(View.VISIBLE);
        right_layout.setVisibility(View.VISIBLE);

            // With an odd goal count, pages before position 2 show two goals, except page 1 of a
            // three-goal set; other pages show only the left. With 3 goals, page 0 shows indexes 0
            // and 1 and page 1 shows index 2 on the left. With 5 goals, page 2 shows index 4
            // alone. With 1 goal, page 0 shows index 0 alone. An even count always fills both
            // sides.
            if(mGoals.size()%2 != 0){
                Log.d("ADAPTER", "position = "+position);
                if(position < 2 && mGoals.size() > 2){
                    if(mGoals.size() == 3 && position == 1) {
                        setValueForPiechartLeft(position);
                        left_layout.setVisibility(View.VISIBLE);
                        right_layout.setVisibility(View.GONE);
                    } else {
                        setValueForPiechartLeft(position);
                        setValueForPiechartRight(position);
                    }
                } else {
                    setValueForPiechartLeft(position);
                    left_layout.setVisibility(View.VISIBLE);
                    right_layout.setVisibility(View.GONE);
                }
            } else {
                setValueForPiechartRight(position);
                setValueForPiechartLeft(position);
                }
        // PagerAdapter expects the page to be added to the container here; destroyItem removes the
        // same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * Styles the right chart as a half donut, then loads its data; it must run after
     * instantiateItem has bound pieChartRight and chart_text_right.
     */
    void setValueForPiechartRight(int position) {
        pieChartRight.setBackgroundColor(Color.WHITE);
        pieChartRight.setUsePercentValues(true);
        pieChartRight.getDescription().setEnabled(false);
        pieChartRight.setCenterTextTypeface(mTfLight);
        pieChartRight.setCenterTextColor(mContext.getResources().getColor(R.color.color_unselection));
        pieChartRight.setDrawHoleEnabled(true);
        pieChartRight.setHoleColor(Color.WHITE);
        pieChartRight.setTransparentCircleColor(Color.WHITE);
        pieChartRight.setTransparentCircleAlpha(110);
        pieChartRight.setHoleRadius(78f);
        pieChartRight.setTransparentCircleRadius(71f);
        pieChartRight.setDrawCenterText(true);
        pieChartRight.setRotationEnabled(false);
        pieChartRight.setHighlightPerTapEnabled(false);
        // A 180 degree sweep starting at the 180 degree rotation draws only an arch, and the
        // negative top and bottom extra offsets below pull that arch into the available height.
        pieChartRight.setMaxAngle(180f);
        pieChartRight.setRotationAngle(180);
        pieChartRight.setCenterTextOffset(0, -20);
        pieChartRight.setCenterTextSize(mContext.getResources().getDimension(com.intuit.sdp.R.dimen._4sdp));
        Legend l = pieChartRight.getLegend();
        l.setEnabled(false);
        pieChartRight.setDrawSliceText(false);
        pieChartRight.setExtraOffsets(0.f, -90.f, 0.f, -160.f);
        pieChartRight.setDrawEntryLabels(false);
        setDataRigth(position);
    }

    void setValueForPiechartLeft(int position) {
        pieChartLeft.setBackgroundColor(Color.WHITE);
        pieChartLeft.setUsePercentValues(true);
        pieChartLeft.getDescription().setEnabled(false);
        pieChartLeft.setCenterTextTypeface(mTfLight);
        pieChartLeft.setCenterTextColor(mContext.getResources().getColor(R.color.color_unselection));
        pieChartLeft.setDrawHoleEnabled(true);
        pieChartLeft.setHoleColor(Color.WHITE);
        pieChartLeft.setTransparentCircleColor(Color.WHITE);
        pieChartLeft.setTransparentCircleAlpha(110);
        pieChartLeft.setHoleRadius(78f);
        pieChartLeft.setTransparentCircleRadius(71f);
        pieChartLeft.setDrawCenterText(true);
        pieChartLeft.setRotationEnabled(false);
        pieChartLeft.setHighlightPerTapEnabled(false);
        pieChartLeft.setMaxAngle(180f);
        pieChartLeft.setRotationAngle(180);
        pieChartLeft.setCenterTextOffset(0, -20);
        pieChartLeft.setCenterTextSize(mContext.getResources().getDimension(com.intuit.sdp.R.dimen._4sdp));
        Legend l = pieChartLeft.getLegend();
        l.setEnabled(false);
        pieChartLeft.setDrawSliceText(false);
        pieChartLeft.setExtraOffsets(0.f, -90.f, 0.f, -160.f);
        pieChartLeft.setDrawEntryLabels(false);
        setDataLeft(position);
    }

    private void setDataRigth(int position) {
        PieData data = getResultsMeasureType(chart_text_right,position, false);
        pieChartRight.setData(data);
        pieChartRight.invalidate();
    }

    /**
     * Resolves which goal a chart shows, sets its label and icon, and computes the clamped
     * percentage. It writes the center text straight onto the left or right chart and returns the
     * two-slice data.
     */
    private PieData getResultsMeasureType(TextView chart_text, int position, boolean isleft) {

        int mColor = R.color.color_gray;
            if(isleft) {
        Log.d("ADAPTER", "pos = "+position);
                // Left charts take even indexes (page 0 to 0, 1 to 2, later pages to 4). Right
                // charts take odd ones (0 to 1, 1 to 3, later pages to 1).
                if(position == 0) {
                    position = 0;
                } else if(position == 1){
                    position = 2;
                } else {
                    position = 4;
                }
            }else {
                if(position == 0){
                    position = 1;
                } else if(position == 1){
                    position = 3;
                } else {
                    position = 1;
                }
            }
        // Sorting by MeasureType gives a fixed order, so the index mapping above selects the same
        // goal each time, whatever the map's iteration order.
        List<Goal> list = new ArrayList<>(mGoals.values());
        Collections.sort(list, new Comparator<Goal>() {
            public int compare(Goal item1, Goal item2) {
                return item1.getMeasureType().compareTo(item2.getMeasureType());
            }
        });
        Drawable drawable = null;
        String text = "";
        mGoalDateDays = -1;
        // Each branch sets mMeasureType together with the label, icon and slice colour; the fields
        // read later depend on this assignment.
        if (list.get(position).getMeasureType() == MeasureType.WEIGHT) {
            mMeasureType = MeasureType.WEIGHT;
            text = mContext.getString(R.string.text_weight);
            drawable = mContext.getResources().getDrawable(R.drawable.ico_graph_weight_active);
            mColor = R.color.color_weight;
        } else if (MeasureType.CALORIES == list.get(position).getMeasureType()) {
            mMeasureType = MeasureType.CALORIES;
            text = mContext.getString(R.string.text_calories);
            drawable = mContext.getResources().getDrawable(R.drawable.ico_graph_calories_active);
            mColor = R.color.color_calories;
        } else if (MeasureType.STEPS == list.get(position).getMeasureType()) {
            mMeasureType = MeasureType.STEPS;
            text = mContext.getString(R.string.text_steps);
            drawable = mContext.getResources().getDrawable(R.drawable.ico_graph_steps_active);
            mColor = R.color.color_steps;
        } else if (MeasureType.SLEEP == list.get(position).getMeasureType()) {
            mMeasureType = MeasureType.SLEEP;
            text = mContext.getString(R.string.text_sleep)+"";
            drawable = mContext.getResources().getDrawable(R.drawable.ico_graph_sleep_active);
            mColor = R.color.color_sleep;
        } else if (MeasureType.METABOLICRATE == list.get(position).getMeasureType()) {
            mMeasureType = MeasureType.METABOLICRATE;
            text = mContext.getString(R.string.text_calorie_allowance)+"";
            drawable = mContext.getResources().getDrawable(R.drawable.ico_graph_calories_active);
            mColor = R.color.color_calories;
        }
        chart_text.setText(text + "");
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic size
        // is applied first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        chart_text.setCompoundDrawables(drawable, null, null, null);
        // The goal used for the dates and percentage comes from the session by type, not from the
        // sorted list entry.
        Goal goal = session.getGoalForType(mMeasureType);
        // Days.daysBetween counts whole days, so an end date 20.5 days ahead gives 20, and a past
        // date gives a negative value.
        mGoalDateDays = Days.daysBetween(DateTime.now(), new DateTime(goal.getEndDate())).getDays();
        double mPercentage = Session.getPercentIntValue(goal, mMeasureType, mContext);
        // Clamping keeps both slices non-negative; a value of 130 shows as 100 and fills the arch.
        if (mPercentage > 100) mPercentage = 100;
        if (mPercentage < 0) mPercentage = 0;
        // The center text is built here, after mMeasureType and mGoalDateDays are set, because
        // generateCenterSpannableText and checkAchievmentPending read them.
        if (isleft) {
            pieChartLeft.setCenterText(generateCenterSpannableText(mPercentage + " %"));
        } else {
            pieChartRight.setCenterText(generateCenterSpannableText(mPercentage + " %"));
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        // At 0 percent the data is a full slice plus an empty one, and both are coloured gray
        // below, so an unstarted goal draws a complete gray arch. At 40 the slices are 40 and 60.
        if (mPercentage <= 0) {
            entries.add(new PieEntry(100, mMeasureType.getTypeName()));
            entries.add(new PieEntry(0, mMeasureType.getTypeName()));
        } else {
            entries.add(new PieEntry((float) mPercentage, mMeasureType.getTypeName()));
            entries.add(new PieEntry((float) (100 - mPercentage), mMeasureType.getTypeName()));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        // The two-argument setColors treats the ints as colour resource ids and resolves them
        // through the context.
        dataSet.setColors(new int[]{mColor, R.color.color_gray}, mContext);
        if (mPercentage <= 0) {
            dataSet.setColors(new int[]{R.color.color_gray, R.color.color_gray}, mContext);
        }
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.WHITE);
        // Slice values are hidden, so the formatter and text settings only take effect if drawing
        // values is turned on.
        pieData.setDrawValues(false);
        pieData.setValueTypeface(mTfLight);
        return pieData;
    }

    private void setDataLeft(int position) {
        PieData data = getResultsMeasureType(chart_text_left,position, true);
        pieChartLeft.setData(data);
        pieChartLeft.invalidate();
    }

    /**
     * The percentage string, for example 75.0 followed by a percent sign, is passed as the
     * argument to the acheived_goal format. Weight goals get a second line with the remaining
     * time, and the whole text is scaled to 0.8 and coloured gray.
     */
    private SpannableString generateCenterSpannableText(String mPercentage) {
        String text = String.format(mContext.getResources().getString(R.string.acheived_goal), mPercentage);
        if (mMeasureType == MeasureType.WEIGHT) {
            text += "\n" + checkAchievmentPending();
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new RelativeSizeSpan(0.8f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, s.length(), 0);
        return s;
    }

    /**
     * From 1 to 14 days the result is in days. A negative count gives an empty string. Zero or 15
     * and more is shown in rounded weeks, so 20 days becomes 20/7 = 2.86, shown as 3 weeks, and 0
     * days becomes 0 weeks.
     */
    String checkAchievmentPending() {
        if (mGoalDateDays > 0 && mGoalDateDays < 15) {
            return mGoalDateDays + " " + mContext.getResources().getString(R.string.days_left);
        } else if (mGoalDateDays < 0) {
            return "";
        }
        int weekDay = Math.round(mGoalDateDays / 7f);
        return weekDay + " " + mContext.getResources().getString(R.string.week_left);
    }
}
