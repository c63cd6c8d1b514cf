/*
 * Switches the host activity from its home layout to its dashboard layout and writes a fixed
 * string into the toolbar's date text. Its own view is the new dashboard layout, with no further
 * setup. onCreate reads the activity's views directly, so the activity must have inflated
 * home_layout, dashboard_layout and dash_toolbar with its date view before this fragment is
 * created.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import de.obsania.connect.R;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class WeekViewFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home layout is hidden first and then the dashboard layout is shown, so only one of
        // them is visible at a time.
        RelativeLayout fullDashboard = getActivity().findViewById(R.id.home_layout);
        fullDashboard.setVisibility(View.GONE);
        fullDashboard = getActivity().findViewById(R.id.dashboard_layout);
        fullDashboard.setVisibility(View.VISIBLE);
        Toolbar toolbar = getActivity().findViewById(R.id.dash_toolbar);
        ImageView button = toolbar.findViewById(R.id.dash_profile_btn);
        ImageView hideButton = toolbar.findViewById(R.id.dash_hide_btn);
        CustomFontTextView txtDate = toolbar.findViewById(R.id.txt_date);
        String btnTxt = "Doe";
        txtDate.setText(btnTxt);

    }

    /**
     * Returns an instance with no arguments, so the fragment needs no input.
     */
    public static Fragment newInstance() {
        return new WeekViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_dashboard, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
    }
}
