/*
 * Splash screen that builds its SplashPresenter and carries out the presenter's navigation
 * requests. onCreate locks the screen to portrait and resets the stored "deviceType" and
 * "selectedDevice" entries, which SearchDeviceActivity later uses to match scanned devices. Each
 * navigation callback starts the dashboard, the welcome screen or the login screen, or closes this
 * screen.
 */
package de.obsania.connect.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import de.renvivex.mvplib.view.MVPActivity;
import de.obsania.connect.R;
import de.obsania.connect.presenter.SplashPresenter;
import de.obsania.connect.utils.Options;

public class SplashActivity extends MVPActivity<SplashPresenter> implements SplashPresenter.SplashNavigator {

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        Options.setSerializable(this,"deviceType",null);
        Options.setSerializable(this,"selectedDevice",null);
    }

    @Override
    public void onGoToDashboardClick() {
        startActivity(HomeActivity.getStartIntent(this, "HOME"));
    }

    @Override
    public void onGoToWelcomeClick() {
        startActivity(new Intent(this, WelcomeActivity.class));
    }

    @Override
    public void onGoToLoginClick() {
        Intent intent = new Intent(this, LoginActivity.class);
        // These flags clear the existing task, so login becomes its only activity, and the extra
        // tells it that no account exists.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("no_account", true);
        startActivity(intent);
    }

    @Override
    public void onFinishClick() {
        finish();
    }
}
