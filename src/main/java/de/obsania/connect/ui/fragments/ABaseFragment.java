package de.obsania.connect.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.view.MVPPresenterHolder;

/**
 * Base fragment hosting one presenter, the fragment counterpart of MVPActivity: the presenter is
 * created by {@link #createPresenter()}, kept over a configuration change, saved to and restored
 * from the instance state, and told of the fragment's lifecycle.
 *
 * @param <T> type of the presenter
 */
public abstract class ABaseFragment<T extends MVPPresenter> extends Fragment {

    /**
     * Set in onCreate and kept until the fragment is gone.
     */
    protected T mPresenter;

    /**
     * Called in onCreate, where the arguments are available, only when no presenter is kept from
     * a previous instance of this fragment.
     *
     * @return a new presenter for this fragment
     */
    public abstract T createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MVPPresenterHolder holder = new ViewModelProvider(this).get(MVPPresenterHolder.class);
        mPresenter = (T) holder.getPresenter();
        if (mPresenter == null) {
            mPresenter = createPresenter();
            mPresenter.onRestoreInstance(savedInstanceState);
            holder.setPresenter(mPresenter);
        }
        // ON_CREATE follows the subclass's onCreate, so the presenter reads what the fragment set up there
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                mPresenter.init(getContext(), getActivity(), LoaderManager.getInstance(this));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.initLoaders();
        mPresenter.registerOnEventManager();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.unregisterFromEventManager();
        mPresenter.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onHostDestroyed();
        // Over a configuration change of the activity the presenter lives on in the next instance.
        FragmentActivity activity = getActivity();
        if (activity == null || !activity.isChangingConfigurations()) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Asked by the host activity on a back press before it goes back itself.
     *
     * @return true if the fragment handled the press
     */
    public boolean backPressHandled() {
        return false;
    }

    /**
     * Hides the soft keyboard from the view that has the focus.
     */
    protected void closeKeyboard() {
        View view = getActivity() != null ? getActivity().getCurrentFocus() : null;
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Lets a presenter ask its fragment to hide the soft keyboard.
     */
    public interface OnKeyboardCloseListener {
        void onKeyboardClose();
    }
}
