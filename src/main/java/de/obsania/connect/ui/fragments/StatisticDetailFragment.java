/*
 * Shows statistics for one measure type, period and day through a data-bound presenter, and
 * carries out that presenter's navigation requests. getInstance stores type, period and day in the
 * arguments, and createPresenter reads them back to build the presenter with a date-button
 * listener and this fragment as navigator. onCreateView then binds that presenter into the layout.
 * The add-measurement, add-goal and live-heart-rate screens are started for a result, and
 * onActivityResult tells the presenter which one finished with RESULT_OK. The date listener
 * scrolls the chart held by mBinding, so it only works after onCreateView has run.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.utils.MPPointF;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentStatisticDetailBinding;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureSendNotification;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.presenter.StatisticDetailPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.AddGoalButtonsActivity;
import de.obsania.connect.ui.activities.AddGoalSliderActivity;
import de.obsania.connect.ui.activities.AddGoalValueActivity;
import de.obsania.connect.ui.activities.AddMeasurementActivity;
import de.obsania.connect.ui.activities.HeartRateActivity;
import de.obsania.connect.ui.templates.DividerItemDecorator;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StatisticHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class StatisticDetailFragment extends ABaseFragment<StatisticDetailPresenter> implements StatisticDetailPresenter.StatisticDetailNavigator {

    private static final String TAG = "StatisticDetailFragment";
    /**
     * Request codes that onActivityResult uses to tell the three started screens apart, so each
     * value must stay distinct.
     */
    private static final int REQUEST_ADD_MEASUREMENT = 0;
    private static final int REQUEST_ADD_GOAL = 1;
    private static final int REQUEST_LIVE_HEARTRATE = 2;

    /**
     * Assigned in onCreateView and read later by DateButtonClickListener to reach the line chart.
     */
    private FragmentStatisticDetailBinding mBinding;

    /**
     * The argument keys written here must match the ones createPresenter reads; the day is stored
     * as a long, since getLong returns 0 when its key is absent.
     */
    public static StatisticDetailFragment getInstance(MeasureType type, DataPeriod period, long currentDay) {
        StatisticDetailFragment fragment = new StatisticDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(
                "arg.measure.type",
                type
        );
        arguments.putParcelable(
                "arg.data.period",
                period
        );
        arguments.putLong(
                "arg.current.day",
                currentDay
        );
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public StatisticDetailPresenter createPresenter() {
        // Returns no presenter when the fragment was created without arguments, that is, not
        // through getInstance.
        if (getArguments() != null) {
            MeasureType measureType = (MeasureType) getArguments().getSerializable("arg.measure.type");
            DataPeriod dataPeriod = getArguments().getParcelable("arg.data.period");
            long currentDay = getArguments().getLong("arg.current.day");
            return new StatisticDetailPresenter(getActivity(), measureType, dataPeriod, currentDay, new DateButtonClickListener(), this);
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistic_detail, container, false);
        // The layout's bindings and click handlers reach the presenter only through this call.
        mBinding.setPresenter(mPresenter);

        // requireNonNull throws if the fragment is not attached to an activity at this point.
        mBinding.periodRecycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.divider)));

        return mBinding.getRoot();
    }

    public void onShareButtonClick() {
        mPresenter.share();
    }

    public void onCalenderButtonClick() {
        mPresenter.changePeriod();
    }

    @Override
    public void onAddMeasurementClick(MeasureType type, long currentDay) {
        startActivityForResult(AddMeasurementActivity.getStartIntent(getContext(), type, currentDay), REQUEST_ADD_MEASUREMENT);
    }

    @Override
    public void onAddGoalClick(MeasureType type, String value) {
        // An existing goal switches the target screen to edit mode (flag 1) with the current value
        // truncated to a whole number, e.g. 7.8 becomes "7"; otherwise the screen opens in new
        // mode (flag 0) with an empty value.
        Goal goal = Session.getInstance(getContext()).getGoalForType(type);
        boolean isEdit = StatisticHelper.isGoalAdded(goal);

        Intent intent;
        // SLEEP, CALORIES and METABOLICRATE use the slider screen, STEPS uses the button screen,
        // and every other type uses the plain value-entry screen.
        switch (type) {
            case SLEEP:
            case CALORIES:
            case METABOLICRATE:
                intent = isEdit ? AddGoalSliderActivity.getStartIntent(getContext(), type, 1,"" + (int) goal.getValue()) : AddGoalSliderActivity.getStartIntent(getContext(), type, 0, "");
                break;
            case STEPS:
                intent = isEdit ? AddGoalButtonsActivity.getStartIntent(getContext(), type, 1,"" + (int) goal.getValue()) : AddGoalButtonsActivity.getStartIntent(getContext(), type, 0, "");
                break;
            default:
                intent = isEdit ? AddGoalValueActivity.getStartIntent(getContext(), type, 1,"" + (int) goal.getValue()) : AddGoalValueActivity.getStartIntent(getContext(), type, 0, "");
        }

        startActivityForResult(intent, REQUEST_ADD_GOAL);
    }

    /**
     * Builds a device object for each connected device and keeps the notification feature of those
     * that support it; it returns an empty list when none do.
     */
    public List<IFeatureSendNotification> getSupportedDevices(Session session) {
        List<IFeatureSendNotification> list = new ArrayList<>();

        for (BluetoothDeviceItemPresenter device : session.getConnectedDevices()) {
            BaseDevice dev = session.createBaseDevice(device);
            if (dev.isFeatureSupport(IFeatureSendNotification.class)) {
                list.add(dev.getFeature(IFeatureSendNotification.class));
            }
        }

        return list;
    }

    @Override
    public void onStartLiveHeartRateClick() {

        boolean cb100 = false;
        Session session = Session.getInstance(getContext());
        for (int i = 0; i < session.getConnectedDevices().size(); i++) {
            // A connected device with the short code CB100 or CB400, in any letter case, switches
            // to chest-band mode. In that mode no heart-rate command is sent, and HeartRateActivity
            // receives isChestBand = true.
            if (session.getConnectedDevices().get(i).getBluetoothDevice().getDeviceName().equalsIgnoreCase("CB100") || session.getConnectedDevices().get(i).getBluetoothDevice().getDeviceName().equalsIgnoreCase("CB400")) {
                cb100 = true;
            }
        }
        // Heart-rate mode is switched on only when no chest band is connected, and it is sent to
        // every supporting device. The callbacks only log, and the heart-rate screen opens without
        // waiting for them.
        if (!cb100) {
            for (IFeatureSendNotification device : getSupportedDevices(session)) {
                device.turnOnOffHeartRate(getContext(), true, new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "Heart Rate turned on");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                    }
                });
            }
        }

        Intent intent = new Intent(getContext(), HeartRateActivity.class);
        intent.putExtra("isChestBand", cb100);
        startActivityForResult(intent, REQUEST_LIVE_HEARTRATE);
        // Called right after starting the activity so the new screen slides in from the bottom.
        getActivity().overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, R.anim.anim_wait);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, and unknown request codes, go to the superclass
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_GOAL:
                    mPresenter.onGoalAdded();
                    break;
                case REQUEST_ADD_MEASUREMENT:
                    mPresenter.onMeasurementAdded();
                    break;
                case REQUEST_LIVE_HEARTRATE:
                    mPresenter.onLiveHeartRateAdded();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean backPressHandled() {
        // A back press first collapses an expanded slider and reports itself handled; otherwise it
        // returns false, so the back press is not consumed here.
        if (mPresenter.mSliderExpanded.get()) {
            mPresenter.mSliderExpanded.set(false);
            return true;
        }
        return false;
    }

    @Override
    public void onChartTranslateCentered(MotionEvent me, float dX, float dY, MPPointF center) {

    }

    /**
     * Handed to the presenter in createPresenter, and it turns the date buttons into chart
     * scrolls: true steps to the previous point and false to the next.
     */
    private class DateButtonClickListener implements StatisticDetailPresenter.IDateButtonClickListener {

        @Override
        public void onPreviousDateClick() {
            mBinding.lineChart.scrollToNeighbourPoint(true);
        }

        @Override
        public void onNextDateClick() {
            mBinding.lineChart.scrollToNeighbourPoint(false);
        }

        @Override
        public void onNewDate(DateTime dateTime) {
            // Scrolls to the given date once the chart's next layout change has happened, not at
            // once.
            mBinding.lineChart.scrollToDateAfterLayoutChange(dateTime);
        }
    }
}
