package de.renvivex.mvplib.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Activity hosting one presenter. The presenter is created by {@link #createPresenter()}, kept
 * over a configuration change, saved to and restored from the instance state, and told of the
 * activity's lifecycle.
 *
 * @param <T> type of the presenter
 */
public abstract class MVPActivity<T extends MVPPresenter> extends AppCompatActivity {

    /**
     * Set in onCreate and kept until the activity is gone.
     */
    protected T mPresenter;

    /**
     * Called in onCreate only when no presenter is kept from a previous instance of this activity.
     *
     * @return a new presenter for this activity
     */
    public abstract T createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MVPPresenterHolder holder = new ViewModelProvider(this).get(MVPPresenterHolder.class);
        mPresenter = (T) holder.getPresenter();
        if (mPresenter == null) {
            // A kept presenter still holds its state; only a new one is restored from the bundle.
            mPresenter = createPresenter();
            mPresenter.onRestoreInstance(savedInstanceState);
            holder.setPresenter(mPresenter);
        }
        mPresenter.init(this, this, LoaderManager.getInstance(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.initLoaders();
        mPresenter.registerOnEventManager();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.unregisterFromEventManager();
        mPresenter.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onHostDestroyed();
        // Over a configuration change the presenter lives on in the next instance.
        if (!isChangingConfigurations()) {
            mPresenter.onDestroy();
        }
    }
}
