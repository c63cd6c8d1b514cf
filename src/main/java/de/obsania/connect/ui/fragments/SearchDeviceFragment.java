/*
 * Shows the device search screen with an info ViewPager that advances by itself, a fading hint
 * text, and a progress spinner the presenter switches on and off. A java.util.Timer calls
 * runOnUiThread every 4000 ms to step the pager. The timer is stopped in onPause and while the
 * user drags, and restarted after resume or when the drag ends. mTimer, mResumedFromPause and
 * mSliderDraggedFromUser together ensure that at most one timer exists. Navigation callbacks from
 * the presenter open the weight, category or home screens, and a successful result for request
 * code 1 restarts the Bluetooth scan.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentSearchBinding;
import de.obsania.connect.presenter.SearchDevicePresenter;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.ChooseWeightActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.utils.Options;

import java.util.Timer;
import java.util.TimerTask;

public class SearchDeviceFragment extends ABluetoothBaseFragment<SearchDevicePresenter> implements SearchDevicePresenter.OnAnimationControlListener, ViewPager.OnPageChangeListener, SearchDevicePresenter.SearchDeviceNavigator {

    /////////////////////////////////////////////////////////////
    // *** Main variables and methods
    /////////////////////////////////////////////////////////////

    /**
     * Duration of page swipe in info slide
     */
    private static final int PAGER_SWIPE_INTERVAL = 4000;

    /**
     * Binding for fragment
     */
    private FragmentSearchBinding mBinding;

    /**
     * Timer for page swipe in info slide
     */
    private Timer mTimer;

    /**
     * Flag if slider dragged from user
     */
    private boolean mSliderDraggedFromUser;

    /**
     * Resumed from pause
     */
    private boolean mResumedFromPause;

    /**
     * The field boldItalicType holds a view, while onCreateView also has a local Typeface of the
     * same name; the "this." prefix there selects the field.
     */
    TextView boldItalicType;
    TextView fadeTxt;
    private ImageView search_device_image;

    @Override
    public SearchDevicePresenter createPresenter() {
        // The fragment is passed twice, once as animation-control listener and once as navigator.
        return new SearchDevicePresenter(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Init binding for fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        mBinding.setPresenter(mPresenter);
        // Registered here so the drag handling in onPageScrollStateChanged can pause the timer.
        mBinding.infoViewPager.addOnPageChangeListener(this);
        // The timer is first started here; onResume restarts it only after a pause.
        initTimer();

        fadeTxt = mBinding.getRoot().findViewById(R.id.fadeTxt);
        search_device_image = mBinding.getRoot().findViewById(R.id.search_device_image);
        boldItalicType = mBinding.getRoot().findViewById(R.id.boldItalicType);
        Typeface boldItalicType = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-BoldItalic.ttf");
        this.boldItalicType.setTypeface(boldItalicType);

        final Animation animationFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade);
        // Infinite repeat in reverse mode makes the text fade in and out continuously.
        animationFadeIn.setRepeatCount(Animation.INFINITE);
        animationFadeIn.setRepeatMode(Animation.REVERSE);
        animationFadeIn.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                // Restarts the animation if it ever ends, for example after being cleared from the
                // view.
                fadeTxt.startAnimation(animationFadeIn);
            }

        });
        fadeTxt.startAnimation(animationFadeIn);

        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set only in onPause, so the first resume after creation does not start a
        // second timer; initTimer's null check would also skip it.
        if (mResumedFromPause) {
            mResumedFromPause = false;
            initTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop timer for page switch
        mResumedFromPause = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Set to null after cancel because a cancelled Timer cannot be scheduled again, and
        // initTimer only builds a new one when the field is null.
        mTimer = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result arriving before the presenter exists.
        if (mPresenter != null && requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPresenter.startBluetoothScan(true);
        }
    }

    /////////////////////////////////////////////////////////////
    // *** Help animated info page
    /////////////////////////////////////////////////////////////

    /**
     * Initialize timer for page swipe
     */
    private void initTimer() {
        // The null check prevents stacking several timers that would each advance the pager.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's own thread; views may only change on the UI
                    // thread, and the activity check skips ticks after the fragment is detached.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            final int currentItemIndex = mBinding.infoViewPager.getCurrentItem() + 1;
                            // Wraps after the last item. For example, with 3 items and current
                            // index 2, the next index is 3, which is not below 3, so the pager
                            // jumps to 0 without animation.
                            if (currentItemIndex < mPresenter.mInfoItems.size()) {
                                mBinding.infoViewPager.setCurrentItem(currentItemIndex, true);
                            } else {
                                mBinding.infoViewPager.setCurrentItem(0, false);
                            }
                        });
                    }
                }
            }, PAGER_SWIPE_INTERVAL, PAGER_SWIPE_INTERVAL);
        }
    }

    @Override
    public void toggleAnimation(boolean showAnimation) {
        // Delegates to the spinner view in the binding.
        mBinding.progressSpinner.toggleAnimation(showAnimation);
    }

    @Override
    public void loadGifImage() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING: {
                // Dragging stops automatic swiping so the timer does not move the page under the
                // user's finger.
                mSliderDraggedFromUser = true;
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                break;
            }
            case ViewPager.SCROLL_STATE_IDLE: {
                // Only a drag that ended restarts the timer, so idle states reached from automatic
                // swipes leave it running; the next swipe follows 4000 ms after release.
                if (mSliderDraggedFromUser) {
                    mSliderDraggedFromUser = false;
                    initTimer();
                }
                break;
            }
            case ViewPager.SCROLL_STATE_SETTLING: {
                break;
            }
        }
    }

    @Override
    public void onChooseWeightClick() {
        startActivity(new Intent(getActivity(), ChooseWeightActivity.class));
    }



    @Override
    public void onFinishClick() {
        getActivity().finish();
    }

    @Override
    public void onDirectToDashboard() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, leaving HomeActivity as the
        // only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onRedirectToChooseCategory() {
        // Clears the stored selected device and device type before category selection starts again
        // at the top level, with isSubCategory false.
        Options.setSerializable(getActivity(), "selectedDevice", null);
        Options.setSerializable(getActivity(), "deviceType", null);
        Intent intent = new Intent(getActivity(), ChooseDeviceCategoryActivity.class);
        intent.putExtra("isSubCategory", false);
        startActivity(intent);

    }

    @Override
    public void onSearchAgainDevice() {
        // Repeating the search only resets the presenter's timers.
        mPresenter.resetTimers();
    }
}
