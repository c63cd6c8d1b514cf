/*
 * Shows the configuration of one Bluetooth device. getStartIntent stores the device under
 * ARG_VALUES. onCreate uses that extra to set the toolbar title to the device name. setFragment
 * copies the same parcelable into the arguments of OptionsDeviceConfigFragment, so the fragment
 * reads it under the same key. The back arrow finishes the activity.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.fragments.OptionsDeviceConfigFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class OptionsDeviceConfigActivity extends BaseActivity {

    static {
        // Runs once at class load, so vector drawables from resources work for this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Its value is "arg.device", the same key string that the alarm and device-list activities
     * use.
     */
    public static final String ARG_VALUES = "arg.device";

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        final CustomFontTextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        final ImageView backArrow = toolbar.findViewById(R.id.back_arrow);

        backArrow.setOnClickListener(v -> finish());

        // Without extras, or without a device in them, the title keeps whatever text the layout
        // gives it.
        if (getIntent().getExtras() != null) {
            // Bundle.get returns an Object, and the cast throws ClassCastException if another type
            // was stored under this key.
            final BluetoothDeviceItemPresenter device = (BluetoothDeviceItemPresenter) getIntent().getExtras().get(
                    ARG_VALUES);
            if (device != null) {
                mTitle.setText(device.getDeviceName());
            }
        }

        if (savedInstanceState == null) {
            // Only on a first launch; a recreation gets the fragment back from the fragment
            // manager.
            setFragment(new OptionsDeviceConfigFragment());
        }
    }

    private void setFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        // Expects the intent built by getStartIntent; the fragment gets a fresh Bundle holding
        // only the device under ARG_VALUES.
        bundle.putParcelable(ARG_VALUES, getIntent().getExtras().getParcelable(ARG_VALUES));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, fragment);
        transaction.commit();
    }

    public static Intent getStartIntent(Context context, BluetoothDeviceItemPresenter device) {
        Intent intent = new Intent(context, OptionsDeviceConfigActivity.class);
        intent.putExtra(ARG_VALUES, device);
        return intent;
    }

    @Override
    protected int getFragmentContainer() {
        // Returns 0 because setFragment adds the fragment to frame_layout directly.
        return 0;
    }
}
