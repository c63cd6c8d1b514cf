/*
 * Shows a two-column grid of goal tiles for weight, calories, sleep, steps and calorie allowance,
 * each with its progress, and opens a goal editor when a tile is tapped. onCreateView sets up the
 * grid and calls onDataLoad, which turns each goal into a percentage with ifExistTargetType, then
 * into tile text and icon with ifExistsTargetValue and ifExistsTargetIcon, using -1 for "no goal".
 * When the intro preference is not yet marked displayed, the grid is disabled and an intro is
 * posted after a delay; clicking or skipping it enables the grid again. Any RESULT_OK from an
 * editor rebuilds the list and the adapter. mActivity from onAttach must be set before onDataLoad,
 * because it supplies the drawables.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.formatter.PercentFormatter;

import de.obsania.connect.R;
import de.obsania.connect.adapter.TargetItemsAdapter;
import de.obsania.connect.logic.models.DataModel;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.materialintro.animation.MaterialIntroListener;
import de.obsania.connect.materialintro.prefs.PreferencesManager;
import de.obsania.connect.materialintro.shape.Focus;
import de.obsania.connect.materialintro.shape.FocusGravity;
import de.obsania.connect.materialintro.shape.ShapeType;
import de.obsania.connect.materialintro.view.MaterialIntroView;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.ui.activities.AddGoalButtonsActivity;
import de.obsania.connect.ui.activities.AddGoalSliderActivity;
import de.obsania.connect.ui.activities.AddGoalValueActivity;
import de.obsania.connect.ui.views.ItemListener;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TargetDeviceFragment extends BaseFragment implements ItemListener, MaterialIntroListener {
    private RecyclerView recyclerView;
    /**
     * Bound to the main looper so the delayed intro runs on the UI thread; onDestroyView clears
     * everything posted to it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<DataModel> arrayList;
    /**
     * Set only when the attached context is an Activity; it supplies resources and the activity
     * cast for the intro builder.
     */
    private Activity mActivity;
    /**
     * Both request codes lead to the same reload in onActivityResult; onItemClick uses
     * REQUEST_ADD_GOAL for new goals and REQUEST_ADD_MEASUREMENT for edits.
     */
    private static final int REQUEST_ADD_MEASUREMENT = 0;
    private static final int REQUEST_ADD_GOAL = 1;
    Session session;
    TargetItemsAdapter adapter;

    public static TargetDeviceFragment getInstance() {
        return new TargetDeviceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_targets, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        arrayList = new ArrayList<>();

        // Two columns laid out vertically, so the five tiles fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        session = Session.getInstance(getActivity());
        onDataLoad();


        PreferencesManager pref = new PreferencesManager(mActivity);
        if (!pref.isDisplayed("skipIdTag")) {

            // Tiles stay untouchable until onSkipClicked enables them again through the intro
            // listener.
            ObsaniaUtility.enableDisableView(recyclerView, false);

            mHandler.postDelayed(new Runnable() {
                public void run() {

                    // Highlights the second child of the grid, posted after 500 ms so the adapter
                    // has had time to lay out its children.
                    showIntro(recyclerView.getChildAt(1), "targetIdTag", getResources().getString(R.string.text_stay_motivated), getResources().getString(R.string.text_target_msg), ShapeType.RECTANGLE, null, false, false);
                }
            }, 500);

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The intro is posted again by onCreateView when the view is created anew.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a new list and a new adapter on every call, so a reload replaces the whole grid and
     * does not update it in place.
     */
    void onDataLoad() {
        arrayList = new ArrayList<>();

        Map<MeasureType, Goal> goals = session.getGoals();
        String targetText;
        // With no goals at all, each tile gets -1, which gives the "set target" text and the
        // target icon.
        if (goals != null && goals.size() > 0) {
            ArrayList<Goal> list = new ArrayList<>(goals.values());
            List<MeasureType> activeMeasureTypes = session.getActiveMeasureTypes();
            Map<MeasureType, Goal> filteredGoals = new HashMap<>();
            for (Goal goal : list) {
                for (MeasureType type : activeMeasureTypes) {
                    if (goal.getMeasureType() == type) {
                        filteredGoals.put(type, goal);
                    }
                }
            }

            // Each tile looks up its own type's goal; a missing goal gives -1, and otherwise the
            // percentage from Session decides the text and icon.
            double target = ifExistTargetType(session.getGoalForType(MeasureType.WEIGHT));
            targetText = ifExistsTargetValue(target);
            arrayList.add(new DataModel(getString(R.string.text_weight), R.drawable.ic_weight, targetText, ifExistsTargetIcon(target), MeasureType.WEIGHT, R.drawable.ico_graph_weight_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));

            target = ifExistTargetType(session.getGoalForType(MeasureType.CALORIES));
            targetText = ifExistsTargetValue(target);
            arrayList.add(new DataModel(getString(R.string.text_calories), R.drawable.ic_calories, targetText, ifExistsTargetIcon(target), MeasureType.CALORIES, R.drawable.ico_graph_calories_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));


            target = ifExistTargetType(session.getGoalForType(MeasureType.SLEEP));
            targetText = ifExistsTargetValue(target);
            arrayList.add(new DataModel(getString(R.string.text_sleep), R.drawable.ic_sleep, targetText, ifExistsTargetIcon(target), MeasureType.SLEEP, R.drawable.ico_graph_sleep_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));

            target = ifExistTargetType(session.getGoalForType(MeasureType.STEPS));
            targetText = ifExistsTargetValue(target);
            arrayList.add(new DataModel(getString(R.string.text_steps), R.drawable.ic_steps, targetText, ifExistsTargetIcon(target), MeasureType.STEPS, R.drawable.ico_graph_steps_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));

            target = ifExistTargetType(session.getGoalForType(MeasureType.METABOLICRATE));
            targetText = ifExistsTargetValue(target);
            arrayList.add(new DataModel(getString(R.string.text_calorie_allowance), R.drawable.ic_calories, targetText, ifExistsTargetIcon(target), MeasureType.METABOLICRATE, R.drawable.ico_graph_calories_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));


        } else {
            // One "set target" text is shared by all five tiles, because every tile uses -1.
            targetText = ifExistsTargetValue(-1);
            arrayList.add(new DataModel(getString(R.string.text_weight), R.drawable.ic_weight, targetText, ifExistsTargetIcon(-1), MeasureType.WEIGHT, R.drawable.ico_graph_weight_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));
            arrayList.add(new DataModel(getString(R.string.text_calories), R.drawable.ic_calories, targetText, ifExistsTargetIcon(-1), MeasureType.CALORIES, R.drawable.ico_graph_calories_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));
            arrayList.add(new DataModel(getString(R.string.text_sleep), R.drawable.ic_sleep, targetText, ifExistsTargetIcon(-1), MeasureType.SLEEP, R.drawable.ico_graph_sleep_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));
            arrayList.add(new DataModel(getString(R.string.text_steps), R.drawable.ic_steps, targetText, ifExistsTargetIcon(-1), MeasureType.STEPS, R.drawable.ico_graph_steps_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));
            arrayList.add(new DataModel(getString(R.string.text_calorie_allowance), R.drawable.ic_calories, targetText, ifExistsTargetIcon(-1), MeasureType.METABOLICRATE, R.drawable.ico_graph_calories_active, mActivity.getResources().getDrawable(R.drawable.ic_edit)));

        }
        adapter = new TargetItemsAdapter(getActivity(), arrayList, this::onItemClick);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns -1 for a missing goal as the "no goal" marker; otherwise it returns the percentage
     * Session computes for that goal.
     */
    double ifExistTargetType(Goal goal) {
        double target = -1;
        if (goal != null) {
            target = Session.getPercentIntValue(goal, goal.getMeasureType(), getActivity());
        }
        return target;
    }

    /**
     * Negative values and NaN (for which target >= 0 is false) give the "set target" text, as does
     * an empty formatted string. Below 100 the formatted percentage fills the achieved-goal text,
     * e.g. 45 gives that text with the formatter's output for 45. At 100 or more the same text
     * gets an empty string.
     */
    String ifExistsTargetValue(double target) {
        PercentFormatter percentFormatter = new PercentFormatter();
        String targetText = percentFormatter.getFormattedValue((float) target, null);
        if (targetText.equalsIgnoreCase("") || !(target >= 0)) {
            return getActivity().getResources().getString(R.string.set_target);
        } else if (target < 100) {
            return String.format(getActivity().getResources().getString(R.string.acheived_goal), targetText);
        } else {
            return String.format(getActivity().getResources().getString(R.string.acheived_goal), "");
        }
    }

    /**
     * A trophy for 100 or more, the target icon for the -1 "no goal" value, and null for progress
     * from 0 up to just below 100, so those tiles show no icon.
     */
    Drawable ifExistsTargetIcon(double target) {
        Drawable result = null;
        if (target >= 100) {
            result = mActivity.getResources().getDrawable(R.drawable.ic_trophy);
        } else if (target < 0) {
            result = mActivity.getResources().getDrawable(R.drawable.ic_target);
        }
        return result;
    }

    @Override
    public void onItemClick(DataModel item) {
        // The goal is read up front but used only in the edit branch, to pass its current value.
        Goal goal = Session.getInstance(mActivity).getGoalForType(item.measureType);
        Intent intent;
        // A tile counts as new when its text equals the "set target" string, ignoring case; such
        // tiles open the editor in new mode (0, empty value).
        if (item.targetText.equalsIgnoreCase(mActivity.getResources().getString(R.string.set_target))) {

            switch (item.measureType) {
                case SLEEP:
                case CALORIES:
                case METABOLICRATE:
                    intent = AddGoalSliderActivity.getStartIntent(mActivity, item.measureType, 0, "");
                    break;
                case STEPS:
                    intent = AddGoalButtonsActivity.getStartIntent(mActivity, item.measureType, 0, "");
                    break;
                default:
                    intent = AddGoalValueActivity.getStartIntent(mActivity, item.measureType, 0, "");
            }
            startActivityForResult(intent, REQUEST_ADD_GOAL);
        } else {
            // Edit mode (1) passes the current goal value truncated to an int, with the same
            // screen choice per type as the new-goal branch.
            switch (item.measureType) {
                case SLEEP:
                case CALORIES:
                case METABOLICRATE:
                    intent = AddGoalSliderActivity.getStartIntent(mActivity, item.measureType, 1, "" + (int) goal.getValue());
                    break;
                case STEPS:
                    intent = AddGoalButtonsActivity.getStartIntent(mActivity, item.measureType, 1, "" + (int) goal.getValue());
                    break;
                default:
                    intent = AddGoalValueActivity.getStartIntent(mActivity, item.measureType, 1, "" + (int) goal.getValue());
            }
            startActivityForResult(intent, REQUEST_ADD_MEASUREMENT);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, and unknown codes, go to the superclass without a
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_GOAL:
                    onDataLoad();
                    break;
                case REQUEST_ADD_MEASUREMENT:
                    onDataLoad();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The intro cannot be dismissed by touch, blocks touches, reports back to this fragment, and
     * is tracked under the given usage id.
     */
    public void showIntro(View view, String id, String title,
                          String desc, ShapeType shapeType, Drawable icon, boolean iconstatus, boolean arrowresized) {

        new MaterialIntroView.Builder((AppCompatActivity) mActivity)
                .enableDotAnimation(false)
                .dismissOnTouch(false)
                .enableIcon(false)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .setTextColor(R.color.color_unselection)
                .enableFadeAnimation(true)
                .performClick(true)
                .enableContinue(false)
                .disableTouch(true)
                .setInfoText(title, desc)
                .setTarget(view)
                .setListener(this)
                .setShape(shapeType)
                .setUsageId(id)
                .show();

    }

    @Override
    public void onUserClicked(String materialIntroViewId) {
        onSkipClicked();
    }

    @Override
    public void onSkipClicked() {
        ObsaniaUtility.enableDisableView(recyclerView, true);
    }

    @Override
    public void alreadyExists(String s) {

    }
}
