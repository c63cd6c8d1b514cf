package de.obsania.connect.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import de.obsania.connect.logic.models.CurrentDevice;
import de.obsania.connect.ui.fragments.CurrentValueFragment;

import java.util.ArrayList;

/**
 * One CurrentValueFragment page per device group on the home screen; the page shows the tiles of
 * the device named in its title.
 */
public class CurrentValuePagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<CurrentDevice> mDevices;

    public CurrentValuePagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<CurrentDevice> devices) {
        super(fragmentManager);
        mDevices = devices != null ? devices : new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        CurrentDevice device = mDevices.get(position);
        return CurrentValueFragment.newInstance(mDevices, device.getmPage(), device.getmName());
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDevices.get(position).getmName();
    }

    /**
     * Pages are rebuilt when the data set changes, so a refreshed list shows fresh tiles.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
