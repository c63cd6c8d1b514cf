/*
 * Switches the hosting activity from its home layout to its dashboard layout and blanks the
 * toolbar date, then inflates the same fragment_new_dashboard layout as the tabbed dashboard. All
 * the setup happens in onCreate, against the activity's views.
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

public class DayViewFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imgProfile,imgAddDevice;
        ((RelativeLayout)getActivity().findViewById(R.id.home_layout)).setVisibility(View.GONE);
        ((RelativeLayout)getActivity().findViewById(R.id.dashboard_layout)).setVisibility(View.VISIBLE);
        Toolbar dashboardToolbar = getActivity().findViewById(R.id.dash_toolbar);

        imgProfile = dashboardToolbar.findViewById(R.id.dash_profile_btn);
        imgAddDevice = dashboardToolbar.findViewById(R.id.dash_hide_btn);
        ((CustomFontTextView)dashboardToolbar.findViewById(R.id.txt_date)).setText(" ");

    }

    /**
     * No arguments are set, so a new instance needs no bundle.
     */
    public static Fragment newInstance() {
        return new DayViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_dashboard,
                container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View dayView =  getView();

    }

}
