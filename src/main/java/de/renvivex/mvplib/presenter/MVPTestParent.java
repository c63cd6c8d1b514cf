package de.renvivex.mvplib.presenter;

import android.content.Context;
import android.os.Bundle;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.mvplib.async.AsyncOperationTestImpl;
import de.renvivex.mvplib.async.IAsyncCreator;

import junit.framework.Assert;

/**
 * This serves as a minimal stub to test a presenter without a real android lifetime.
 * It supports async operations in the presenter.
 * It offers a minimal set of methods to simulate lifecycle events on the presenter.
 *
 * @param <T> a Class that extends MVPPresenter
 */
public class MVPTestParent<T extends MVPPresenter> {

    /**
     * A simulation that receives the lifecycle events to call on the presenter.
     */
    public interface IPresenterLifecycleSimulation {
        void runSimulation(ILifecycleEvents presenter);
    }

    private final Context mContext;
    private final IPresenterCreator<T> mPresenterCreator;

    private T mPresenter;

    public interface IPresenterCreator<T extends MVPPresenter> {
         T createPresenter();
    }

    public MVPTestParent(Context context, IPresenterCreator<T> creator) {
        mContext = context;
        mPresenterCreator = creator;
    }

    /**
     * This creator gives {@link AsyncOperationTestImpl} instances back.
     */
    private IAsyncCreator mAsyncCreator = new IAsyncCreator() {
        @Override
        public <D> AsyncOperation<D> create(int id, AsyncOperation.IDoInBackground<D> wrapped) {
            // Reads mPresenter when an operation is created, so operations bind to the current
            // presenter. After onDestroy that reference is null.
            return new AsyncOperationTestImpl<>(id, mPresenter, wrapped);
        }
    };

    private void createPresenter() {
        mPresenter = mPresenterCreator.createPresenter();
        // Must happen before init in onCreate, so async calls made in onPresenterCreated already
        // use the test implementation.
        mPresenter.setAsyncCreator(mAsyncCreator);
    }

    private void onCreate(Bundle outState) {
        createPresenter();
        // Same order as a real host: restore first, then init, so onPresenterCreated sees the
        // restored fields and isRestored.
        mPresenter.onRestoreInstance(outState);
        // No activity and no loader manager: executeAsyncOperation only registers operations, and
        // initLoaders does nothing.
        mPresenter.init(mContext, null, null);
    }

    private void onStart() {
        // Events sent before onCreate or after onDestroy are ignored.
        if(mPresenter != null) {
            // Loaders and event registration are set up before the subclass onStart runs.
            mPresenter.initLoaders();
            mPresenter.registerOnEventManager();
            mPresenter.onStart();
        }
    }

    private void onResume() {
        if(mPresenter != null) {
            mPresenter.onResume();
        }
    }

    private void onPause() {
        if(mPresenter != null) {
            mPresenter.onPause();
        }
    }

    private void onStop() {
        if(mPresenter != null) {
            // Unregisters from events before the subclass onStop, mirroring the order in onStart.
            mPresenter.unregisterFromEventManager();
            mPresenter.onStop();
        }
    }

    private void onDestroy() {
        if(mPresenter != null) {
            // Host references are cleared first, so the subclass onDestroy already sees a null
            // context.
            mPresenter.onHostDestroyed();
            mPresenter.onDestroy();
        }
        // The next onCreate builds a new presenter, so state carries over only through the bundle
        // given to onCreate.
        mPresenter = null;
    }

    private void onSaveInstanceState(Bundle outState) {
        if(mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    /**
     * Simple way to access a presenter after a cycle of calls has been simulated.
     * Fails with a readable assertion if no presenter is available in the current state.
     * @return The presenter instance created in onCreate() and kept until onDestroy() was called.
     */
    public T getPresenter() {
        // Fails before onCreate and after onDestroy.
        Assert.assertNotNull("Your MVPTestParent has no Presenter in the current state. Call simulateAddOnScreen(). ", mPresenter);
        return mPresenter;
    }


    /**
     * Lifecycle events that a simulation can trigger on the tested presenter.
     *
     * #see {@link #mLifecycle}
     */
    public interface ILifecycleEvents {
        void onCreate(Bundle outState);
        void onStart();
        void onResume();
        void onPause();
        void onStop();
        void onDestroy();
        void onSaveInstanceState(Bundle outState);
    }

    /**
     * Simple passthrough of the lifecycle events to this test parent; it does not enforce any order.
     */
    private ILifecycleEvents mLifecycle = new ILifecycleEvents() {
        @Override
        public void onCreate(Bundle outState) {
            MVPTestParent.this.onCreate(outState);
        }
        @Override
        public void onStart() {
            MVPTestParent.this.onStart();
        }
        @Override
        public void onResume() {
            MVPTestParent.this.onResume();
        }
        @Override
        public void onPause() {
            MVPTestParent.this.onPause();
        }
        @Override
        public void onStop() {
            MVPTestParent.this.onStop();
        }
        @Override
        public void onDestroy() {
            MVPTestParent.this.onDestroy();
        }
        @Override
        public void onSaveInstanceState(Bundle outState) {
            MVPTestParent.this.onSaveInstanceState(outState);
        }
    };

    /**
     * Runs the given simulation with the lifecycle events of this test parent.
     * @param lifecycleSimulation the simulation to run.
     */
    public void runSimulation(IPresenterLifecycleSimulation lifecycleSimulation) {
        // The simulation alone decides which events run and in what order.
        lifecycleSimulation.runSimulation(mLifecycle);
    }

}
