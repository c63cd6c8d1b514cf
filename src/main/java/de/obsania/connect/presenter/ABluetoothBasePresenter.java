/*
 * Base for presenters that need Bluetooth switched on. Subclasses implement setBluetoothEnabled.
 * startBluetoothActivationDialog forwards to the registered view-side listener and does nothing
 * while none is registered.
 */
package de.obsania.connect.presenter;

import de.renvivex.mvplib.presenter.MVPPresenter;

public abstract class ABluetoothBasePresenter extends MVPPresenter {

    private BluetoothActivationListener mListener;

    public abstract void setBluetoothEnabled(boolean state);

    public void startBluetoothActivationDialog() {
        if (mListener != null) {
            mListener.startBluetoothDialog();
        }
    }

    public void registerListener(BluetoothActivationListener listener) {
        mListener = listener;
    }

    public void unregisterListener() {
        mListener = null;
    }

    public interface BluetoothActivationListener {

        void startBluetoothDialog();
    }
}
