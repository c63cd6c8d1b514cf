/*
 * Runs the period-tabbed dashboard inside HomeActivity and swaps a new DashboardFragment into
 * frame_layout whenever the period changes. On create, it reaches into the activity's dashboard
 * layout and toolbar: it wires the four tab labels to this fragment's click handler and the two
 * toolbar buttons to the account and settings screens. Once the activity is created, it writes DAY
 * into the Session and shows the first DashboardFragment. Each tab click highlights its label,
 * writes DAY, WEEK, MONTH or YEAR into the session and commits it, then replaces the child
 * fragment. The two public getDashboard methods forward to the presenter of whichever
 * DashboardFragment currently sits in frame_layout.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.MyAccountActivity;
import de.obsania.connect.ui.activities.OptionsSettingsActivity;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.Session;

import java.util.Objects;

public class DashboardViewPagerFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = DashboardViewPagerFragment.class.getSimpleName();

    /**
     * Set in onCreate; setFragment and both forwarding methods use it, so they cannot run before
     * onCreate.
     */
    FragmentManager childFragmentManager;
    /**
     * A single static instance is shared. getInstance creates it on the first call and returns
     * that same fragment on every later call until it is destroyed, so its fields carry over
     * between uses.
     */
    private static DashboardViewPagerFragment instance;

    /**
     * The return type is Fragment, so callers must cast to reach the public forwarding methods.
     */
    public static Fragment getInstance() {
        if (instance == null) {
            instance = new DashboardViewPagerFragment();
            Log.e(TAG, "::: new DashboardViewPagerFragment:::");
        }
        return instance;
    }

    /**
     * These are looked up in the activity's dashboard layout, not in this fragment's own view; if
     * initView throws before assigning them, they keep their earlier values, which are null on a
     * first use.
     */
    private CustomFontTextView tab_1, tab_2, tab_3, tab_4;
    private Session session;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the child manager means the period fragments live inside this fragment, not in
        // the activity's manager.
        childFragmentManager = getChildFragmentManager();
        // initView runs before onCreateView, so it can only reach views that already exist in the
        // hosting HomeActivity.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only when the cached fragment itself is destroyed, so
        // the next getInstance builds a fresh one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_new_dashboard,
                container, false);
        return view;
    }

    void initView() {
        ImageView imgProfile, imgAddDevice;
        // The cast to HomeActivity and any missing view are caught here; a failure part way leaves
        // the later listeners unset.
        try {
            RelativeLayout dashboardLayout = ((HomeActivity) getActivity()).findViewById(R.id.dashboard_layout);
            dashboardLayout.setVisibility(View.VISIBLE);
            Toolbar dashboardToolbar = ((HomeActivity) getActivity()).findViewById(R.id.dash_toolbar);

            imgProfile = dashboardToolbar.findViewById(R.id.dash_profile_btn);
            imgAddDevice = dashboardToolbar.findViewById(R.id.dash_hide_btn);
            tab_1 = dashboardLayout.findViewById(R.id.tab_1);
            tab_2 = dashboardLayout.findViewById(R.id.tab_2);
            tab_3 = dashboardLayout.findViewById(R.id.tab_3);
            tab_4 = dashboardLayout.findViewById(R.id.tab_4);

            tab_1.setOnClickListener(this);
            tab_2.setOnClickListener(this);
            tab_3.setOnClickListener(this);
            tab_4.setOnClickListener(this);

            // getActivity is read when the click happens, not when the listener is made.
            imgProfile.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                getActivity().startActivity(intent);
            });

            imgAddDevice.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), OptionsSettingsActivity.class);
                getActivity().startActivity(intent);
            });
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // A separate try still attempts the initial highlight when the block above fails; if the
        // tabs are null, the exception is only printed.
        try {
            // for default clicks in Day tab
            tab_1.setTextColor(((HomeActivity) getActivity()).getResources().getColor(R.color.color_white));
            tab_2.setTextColor(((HomeActivity) getActivity()).getResources().getColor(R.color.color_white_opasity));
            tab_3.setTextColor(((HomeActivity) getActivity()).getResources().getColor(R.color.color_white_opasity));
            tab_4.setTextColor(((HomeActivity) getActivity()).getResources().getColor(R.color.color_white_opasity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onClick relies on this field, so it is only usable after this callback.
        session = Session.getInstance(getActivity());
        // The period resets to DAY every time the activity is created, which matches tab_1 being
        // highlighted in initView.
        session.setCurrentSelectedPeriod(PeriodType.DAY);
        session.commit(getActivity());
        // The session is committed before the DashboardFragment is created, so the new fragment
        // starts after the period is stored.
        setFragment(new DashboardFragment());
    }

    /**
     * requireNonNull throws NullPointerException when frame_layout holds no fragment, and the cast
     * throws ClassCastException if it holds another type.
     */
    public void getDashboardSyncDevice() {
        final DashboardFragment fragment =
                (DashboardFragment) (Objects.requireNonNull(childFragmentManager.findFragmentById(R.id.frame_layout)));
        fragment.presenter.syncDevices();
    }

    /**
     * The lookup and failure cases match getDashboardSyncDevice; only the presenter call differs.
     */
    public void getDashboardTileRefresh() {
        final DashboardFragment fragment =
                (DashboardFragment) (Objects.requireNonNull(childFragmentManager.findFragmentById(R.id.frame_layout)));
        fragment.presenter.getRefreshDashboardTile();
    }

    /**
     * Each replace is added to the back stack, so after tapping Week then Month, Back returns to
     * the previous period's fragment. commitAllowingStateLoss lets the commit go through even
     * after the state has been saved, though the change may then be lost on restore.
     */
    private void setFragment(final Fragment fragment) {
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        ft.replace(R.id.frame_layout, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }


    /**
     * Each branch sets its own label to full white and the other three to the dimmed color, stores
     * its period and shows a new DashboardFragment; for example, tab_3 stores MONTH and dims tabs
     * 1, 2 and 4. Any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        final int i = view.getId();
        if (i == R.id.tab_1) {
            tab_1.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            tab_2.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));
            tab_3.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));
            tab_4.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));

            session.setCurrentSelectedPeriod(PeriodType.DAY);
            session.commit(getActivity());
            setFragment(new DashboardFragment());

        } else if (i == R.id.tab_2) {
            tab_2.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            tab_1.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));
            tab_3.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));
            tab_4.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));

            session.setCurrentSelectedPeriod(PeriodType.WEEK);
            session.commit(getActivity());
            setFragment(new DashboardFragment());

        } else if (i == R.id.tab_3) {
            tab_3.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            tab_2.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));
            tab_1.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));
            tab_4.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));

            session.setCurrentSelectedPeriod(PeriodType.MONTH);
            session.commit(getActivity());
            setFragment(new DashboardFragment());

        } else if (i == R.id.tab_4) {
            tab_4.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            tab_2.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));
            tab_3.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));
            tab_1.setTextColor(getActivity().getResources().getColor(R.color.color_white_opasity));

            session.setCurrentSelectedPeriod(PeriodType.YEAR);
            session.commit(getActivity());
            setFragment(new DashboardFragment());
        }
    }
}
