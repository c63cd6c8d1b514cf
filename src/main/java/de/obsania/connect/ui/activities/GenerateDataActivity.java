/*
 * Screen driven by a GenerateDataPresenter through the MVP library base class: createPresenter
 * supplies the presenter, and onCreate inflates the layout with data binding and gives the binding
 * that presenter.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import de.renvivex.mvplib.view.MVPActivity;
import de.obsania.connect.R;
import de.obsania.connect.databinding.ActivityGenerateDataBinding;
import de.obsania.connect.presenter.GenerateDataPresenter;

public class GenerateDataActivity extends MVPActivity<GenerateDataPresenter> {

    @Override
    public GenerateDataPresenter createPresenter() {
        return new GenerateDataPresenter();
    }

    /**
     * Uses the caller's flags exactly as given, so a start from a non-activity context must
     * include FLAG_ACTIVITY_NEW_TASK among them.
     */
    public static void start(Context context, int flags) {
        Intent intentFromSplash = new Intent(context, GenerateDataActivity.class);
        intentFromSplash.setFlags(flags);
        context.startActivity(intentFromSplash);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGenerateDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_generate_data);
        dataBinding.setPresenter(mPresenter);
    }
}
