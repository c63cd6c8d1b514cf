/*
 * Shows one air device in one of two fragments, chosen by the IS_STATIC_DETAIL extra. Both
 * fragments receive the MAC address and room id as arguments. The toolbar buttons check which
 * fragment is currently in main_container and act on it: they open or close the time-frame slider,
 * rename the device, or export CSV. Leaving through the back arrow or back press forces a
 * disconnect of the device's MAC before finishing. CSV export asks for storage permission when
 * needed and retries once the permission result grants it.
 */
package de.obsania.connect.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.ui.fragments.AirRemoteFragment;
import de.obsania.connect.ui.fragments.AirStaticDetailFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.CsvExporter;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.PermissionHelper;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.ObsaniaUtility;

import org.joda.time.DateTime;

public class AirDetailActivityMVC extends AppCompatActivity implements View.OnClickListener {
    ImageView img_left;
    /**
     * MAC and room id come from the launching intent. They are passed to the fragment, to the
     * rename screen, to the forced disconnect and to the CSV export.
     */
    String macAddress;
    long roomID;
    RelativeLayout toolbar_left_button, toolbar_right_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_detail);
        CustomFontTextView tv_title = findViewById(R.id.toolbar_title);
        ImageView img_back = findViewById(R.id.back_arrow);
        ImageView info_button = findViewById(R.id.info_button_airdevice);
        img_left = findViewById(R.id.img_left);
        toolbar_right_button = findViewById(R.id.toolbar_right_button);
        toolbar_left_button = findViewById(R.id.toolbar_left_button);
        info_button.setVisibility(View.VISIBLE);

        img_back.setOnClickListener(this);
        info_button.setOnClickListener(this);
        toolbar_right_button.setOnClickListener(this);
        toolbar_left_button.setOnClickListener(this);
        boolean isStaticDetail = getIntent().getBooleanExtra("IS_STATIC_DETAIL", false);
        macAddress = getIntent().getStringExtra("macAddress");
        // Defaults to 0 when the intent has no "roomID" extra.
        roomID = getIntent().getLongExtra("roomID", 0);
        setTitle(tv_title);
        // Only one fragment is placed, and it is chosen here. All later behaviour branches on
        // which of the two it is.
        if (isStaticDetail)
            setFragment(new AirStaticDetailFragment());
        else
            setFragment(new AirRemoteFragment());
    }

    /**
     * Sets the title to the name of the room looked up by roomID. The lookup result is used
     * directly, with no null check.
     */
    public void setTitle(TextView textView) {
        String room=ATHelper.getInstance().getRoomModelTrackingList(roomID).getRoomName();
        textView.setText(""+room);
    }

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables can be used from resources through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is held in a static field on DialogFactory. If it is still showing, it is
        // dismissed here so it does not outlive this activity.
        if (DialogFactory.dialogForATTimer != null) {
            if (DialogFactory.dialogForATTimer.isShowing())
                DialogFactory.dialogForATTimer.dismiss();
        }
    }

    /**
     * Passes MAC_ADDRESS and ROOM_ID as fragment arguments and replaces whatever is in
     * main_container. The commit is asynchronous, so findFragmentById may not see the new fragment
     * straight away.
     */
    private void setFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("MAC_ADDRESS", macAddress);
        bundle.putLong("ROOM_ID", roomID);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Request code 2. onRequestPermissionsResult retries the export only for this code.
     */
    static final int PERMISSION_REQUEST_STORAGE = 2;
    /**
     * Static detail shows the CSV button and a graph icon on the left. Remote shows the edit icon
     * and hides the CSV button. If neither fragment is present, visibility is left unchanged.
     */
    public void checkFragmentToShowToolBarIcon() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (fragment instanceof AirStaticDetailFragment) {
            toolbar_right_button.setVisibility(View.VISIBLE);
            img_left.setImageDrawable(getResources().getDrawable(R.drawable.ico_header_graph));
            toolbar_left_button.setVisibility(View.VISIBLE);

        } else if (fragment instanceof AirRemoteFragment) {
            toolbar_right_button.setVisibility(View.GONE);
            img_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_edit));
            toolbar_left_button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        switch (v.getId()) {
            case R.id.slider_title:
                if (fragment instanceof AirStaticDetailFragment)
                    ((AirStaticDetailFragment) fragment).collapseSliderTimeFrame();

                break;
            case R.id.back_arrow:
                // Forces a disconnect for this MAC before finishing, as onBackPressed does too.
                BleConnectionManager.getInstance(this).triggerDisconnectForForcefully(macAddress);
                finish();
                break;
            case R.id.toolbar_right_button:
                // Exports right away if storage permission is already granted. Otherwise it
                // requests permission, and the export resumes in onRequestPermissionsResult.
                if(PermissionHelper.hasStoragePermission(this)) {
                    exportCsv();
                } else {
                    PermissionHelper.requestStoragePermission(this);
                }
                break;
            case R.id.toolbar_left_button:

                // The same button expands the slider on static detail and opens renaming on
                // remote. Renaming reuses DeviceNamingActivity with isRename set and the room id.
                if (fragment instanceof AirStaticDetailFragment)
                    ((AirStaticDetailFragment) fragment).expandSliderTimeFrame();
                else if (fragment instanceof AirRemoteFragment) {
                    Intent intent = new Intent(getApplicationContext(), DeviceNamingActivity.class);
                    intent.putExtra("deviceMac", macAddress);
                    intent.putExtra("isRename", true);
                    intent.putExtra("ROOM_ID", roomID);
                    startActivity(intent);
                }

                break;
            case R.id.info_button_airdevice:

                // The PDF is opened in a web view only when a connection is available. Otherwise a
                // single-button error dialog is shown.
                if (ObsaniaUtility.isInternetAvailable(this)) {
                    String pdfLink = getResources().getString(R.string.AC500_pdf_link);
                    WebViewToolbarActivity.start(this, getString(R.string.airfresh_clean_500), pdfLink, 0);
                } else {
                    DialogFactory.showOneButtonDialog(this, R.string.error_no_internet_title,
                            R.string.error_no_internet_message, R.string.dialog_ok, null);
                }

                break;
        }
    }

    /**
     * Hands shareCsv to ShareHelper as the callback that produces the file to share.
     */
    public void exportCsv(){
        ShareHelper.startSharing(this,
                this::shareCsv,
                null);
    }

    private void shareCsv() {
        // The room id is stored in ObsaniaUtility before the export call, since the exporter is
        // given no room id of its own. Data is taken for type AC up to the current time.
        ObsaniaUtility.setRoomID(roomID);
        Uri file = CsvExporter.write(MeasureType.AC, DateTime.now(), null);
        // A null file means the export produced nothing, so no sharing is started.
        if(file != null){

            ShareHelper.startCsvSharing(this, file);
        }
    }

    @Override
    public void onBackPressed() {
        // An open slider is collapsed first. The activity still disconnects and finishes in the
        // same press, whether or not a slider was open.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (fragment instanceof AirStaticDetailFragment) {
            if (((AirStaticDetailFragment) fragment).isSliderTimeFrameOpen()) {
                ((AirStaticDetailFragment) fragment).collapseSliderTimeFrame();
            }
        }else if(fragment instanceof AirRemoteFragment){
            if (((AirRemoteFragment) fragment).isSliderTimeFrameOpen()) {
                ((AirRemoteFragment) fragment).collapseSliderTimeFrame();
            }
        }
        BleConnectionManager.getInstance(this).triggerDisconnectForForcefully(macAddress);
        finish();
        super.onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Export is retried only for request code 2 with a first result of granted. Empty results,
        // denials and other codes all fall through to the default handling.
        if (requestCode == PERMISSION_REQUEST_STORAGE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Storage permission has been granted - export
            exportCsv();
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
