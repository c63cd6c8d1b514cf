/*
 * Screen built directly on AppCompatActivity that reuses the activity_air_detail layout, hides
 * both toolbar buttons, shows the personalize-device title and puts a DeviceNamingFragment into
 * the main container. The device's MAC address arrives in the deviceMac extra and is used only
 * when the system back is pressed, to force a BLE disconnect of that device.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.ui.fragments.DeviceNamingFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;

@SuppressWarnings("unused")
public class DeviceNamingActivity extends AppCompatActivity implements View.OnClickListener {

    private DeviceNamingFragment mFragment;
    private String mFragmentTag;
    RelativeLayout toolbar_left_button, toolbar_right_button;
    ImageView img_left;
    private String macAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_detail);


        CustomFontTextView toolbar_title = findViewById(R.id.toolbar_title);
        ImageView back_arrow = findViewById(R.id.back_arrow);
        img_left = findViewById(R.id.img_left);
        toolbar_right_button = findViewById(R.id.toolbar_right_button);
        toolbar_left_button = findViewById(R.id.toolbar_left_button);
        back_arrow.setOnClickListener(this);
        toolbar_right_button.setVisibility(View.GONE);
        toolbar_left_button.setVisibility(View.GONE);
        toolbar_title.setText(getString(R.string.personalize_your_device));
        // Null when the extra is missing, in which case onBackPressed skips the disconnect.
        macAddress=getIntent().getStringExtra("deviceMac");
        setFragment(new DeviceNamingFragment());
        // A view keeps a single click listener, so this replaces the activity set as listener
        // above; both handlers finish the screen, but neither disconnects the device, which only
        // the system back does.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in main_container before adding the new one, so the
        // container holds one naming fragment.
        fragmentTransaction.replace(R.id.main_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (macAddress != null) {
            BleConnectionManager.getInstance(this).triggerDisconnectForForcefully(macAddress);
        }
    }
    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        if (btnId == R.id.back_arrow) {
            finish();
        }


    }
}
