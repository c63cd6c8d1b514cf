/*
 * Lazily creates one shared instance, handed out by the synchronized getInstance so concurrent
 * first calls get the same object, while the private constructor prevents any other.
 */
package de.obsania.connect.logic;

public class BluetoothSyncLogic {

    private boolean mSyncCanceled;
    private static final String TAG = "BluetoothSyncLogic";
    private static final int RETRY_DELAY = 500;
    private static final int MAX_RETRIES = 5;


    public static synchronized BluetoothSyncLogic getInstance() {
        if (sInstance == null) {
            sInstance = new BluetoothSyncLogic();
        }
        return sInstance;
    }

    private static BluetoothSyncLogic sInstance;


    private BluetoothSyncLogic() {
    }

}
