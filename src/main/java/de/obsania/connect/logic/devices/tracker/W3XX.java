/*
 * Drives one wrist tracker over Bluetooth LE through RxAndroidBle connections taken from
 * BleConnectionManager. It writes command frames built by W3XXHelper to a single control-point
 * characteristic and reacts to the indications the device sends back. A sync is a state machine:
 * syncData subscribes to indications and writes the display-time frame, then
 * notificationProcessor, run for every incoming frame, asks for the history range or for a given
 * day and walks day by day from mCurrentRequestedDate to mReqUntilDate until mSuccess runs.
 * Multi-frame motion data is collected by a NotificationBuilder and handed to the shared parser,
 * whose lists the getters return. One-shot commands share writeCharacteristic and
 * mSubscriptionList, which is recreated whenever it has been disposed.
 */
package de.obsania.connect.logic.devices.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IDateFloatListCallback;
import de.obsania.connect.logic.devices.callbacks.IDateIntListCallback;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.ITrackerDataCallback;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.features.IFeatureBonding;
import de.obsania.connect.logic.devices.features.IFeatureCalories;
import de.obsania.connect.logic.devices.features.IFeatureChangeWearingHand;
import de.obsania.connect.logic.devices.features.IFeatureDistance;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.devices.features.IFeatureManageConnection;
import de.obsania.connect.logic.devices.features.IFeatureMovementTime;
import de.obsania.connect.logic.devices.features.IFeatureSendNotification;
import de.obsania.connect.logic.devices.features.IFeatureSetAlarm;
import de.obsania.connect.logic.devices.features.IFeatureSetSleepTime;
import de.obsania.connect.logic.devices.features.IFeatureSleep;
import de.obsania.connect.logic.devices.features.IFeatureSteps;
import de.obsania.connect.logic.devices.features.IFeatureSyncData;
import de.obsania.connect.logic.devices.features.IFeatureUserConfiguration;
import de.obsania.connect.logic.devices.features.IFeatureWipe;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

/**
 * An instance keeps one device's sync state in fields (mState, the requested dates, the builder
 * and the callbacks), so starting a second syncData on the same object replaces the callbacks and
 * dates the first sync is still using.
 */
@SuppressWarnings("WeakerAccess")
public class W3XX extends BaseTracker implements IFeatureInitDevice, IFeatureSteps,IFeatureCalories ,IFeatureDistance, IFeatureSleep,
    IFeatureSyncData, IFeatureBatteryLevel, IFeatureUserConfiguration, IFeatureWipe, IFeatureManageConnection, IFeatureSendNotification,
    IFeatureSetSleepTime, IFeatureChangeWearingHand, IFeatureSetAlarm, IFeatureFirmware, IFeatureMovementTime, IFeatureBonding
{

    /**
     * Caps how far back a history sync reaches: when the history range arrives, its start is moved
     * up to the range end minus this many days.
     */
    private static final int SYNC_DAYS = 30;
    /**
     * Every command frame in this class is written to this characteristic, and initDevice and
     * syncData subscribe to its indications. It is package-private and non-final, unlike the
     * memory characteristic.
     */
    static UUID PEDOMETER_CONTROL_POINT_CHAR = UUID.fromString( "7905ff01-b5ce-4e99-a40f-4b1e122d00d0" );
    /**
     * Indications on this characteristic are set up by setupIndications during a sync, and their
     * frames go to the same notificationProcessor as the control-point frames.
     */
    private static UUID PEDOMETER_MEMORY_CHAR = UUID.fromString( "7905ff02-b5ce-4e99-a40f-4b1e122d00d0" );

    protected static String TAG = "W3XX";

    /**
     * Passed to getConfigureAlarmCmd as the alarm limit and returned by getMaxAlarmCount, so both
     * sides agree on the same number.
     */
    private static final int MAX_ALARM_COUNT = 5;

    /**
     * 0 while no motion-data transfer is open and 1 once START_MOTION_DATA_RESPONSE has created a
     * builder. NotificationBuilder.append sets it back to 0 when the finish sequence arrives,
     * before the completion code runs.
     */
    private int mState = 0;
    /**
     * The day being requested. It starts at mSyncSince or at the history start, and moves forward
     * one day after each completed day or each no-new-data frame.
     */
    private DateTime mCurrentRequestedDate;
    /**
     * The last day of the request loop. By default it is the moment the object was created, which
     * bounds an incremental sync started from mSyncSince. A history response replaces it with the
     * end of the reported range.
     */
    private DateTime mReqUntilDate = new DateTime();
    /**
     * Non-null only while a multi-frame motion transfer is being collected. While it is set, every
     * incoming frame is appended to it instead of going through the frame-type switch.
     */
    private NotificationBuilder mNotificationBuilder;
    /**
     * Run when the day loop ends. syncData sets it to the caller's onSuccess, and it is called
     * directly on the thread that reached the end, not through the handler.
     */
    private Runnable mSuccess;

    private ITrackerDataCallback mTrackerDataCallback;
    /**
     * Receives write and indication failures during a sync. It stays null until the first syncData
     * call, and checkYear is the only place that tests for that.
     */
    ISuccessCallback mSuccessCallback;
    /**
     * Null when the last sync timestamp is epoch 0. That choice decides whether the display-time
     * response asks for the history range or starts the day loop at this date.
     */
    private DateTime mSyncSince;

    /**
     * Holds the parsed step, calorie, distance, sleep, exercise and battery values across calls.
     * The getters read them without any device I/O.
     */
    private final W3XXHelper parser = new W3XXHelper();

    W3XX( String mac, String name )
    {
        super( mac, name );
    }

    @Override
    public void getFirmware(Context context, IStringValueCallback callback )
    {
        requestFirmwareString(context, callback);
    }

    /**
     * The setup chain runs as follows. Once the control-point indication is ready, the
     * reference-time frame and then the display-time frame are written, both without a result
     * callback. After that the watch screens are configured and the firmware string is read. The
     * connection is then torn down and the firmware is reported on the main thread. A failure at
     * any stage goes to callback.
     */
    @Override
    public void initDevice( final Context context, final IStringValueCallback callback )
    {
        final Handler handler = new Handler( Looper.getMainLooper() );
        // getConnection can return null, and that case is handled by the else branch, which
        // reports a BleDisconnectedException.
        Observable<RxBleConnection> connection = BleConnectionManager.getInstance( context ).getConnection( getMac() );
        if (connection !=null)
        mSubscriptionList.add((  connection
                    .flatMap( rxConnection -> rxConnection.setupIndication( PEDOMETER_CONTROL_POINT_CHAR )
                            .observeOn( AndroidSchedulers.mainThread() ).doOnNext( ignored -> {
                        Log.d( TAG, "initDevice: setting reference time" );
                        // Both DateTime.now() calls are made when the indication emits, so the
                        // time sent is the time of setup, not of the initDevice call.
                        writeCharacteristic( context, handler, PEDOMETER_CONTROL_POINT_CHAR, parser.getDateInitCmd( DateTime.now(), true, true ), null );
                    } ) ).doOnNext( ignored -> {
                Log.d( TAG, "initDevice: setting display time" );
                writeCharacteristic( context, handler, PEDOMETER_CONTROL_POINT_CHAR, parser.getDisplayTimeInitCmd( DateTime.now(), DateUtils.is24Hour() ), null );
            } ).subscribe( ignored -> {
                Log.d( TAG, "date init cmd send success --> configure watch screens" );
                // configureWatchScreens also sets six feature flags in Options each time it is
                // called, whatever the outcome of the write.
                W3XX.configureWatchScreens(connection, new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        requestFirmwareString(context, new IStringValueCallback() {
                            @Override
                            public void onValueReady(String firmware) {
                                // The list is unsubscribed, disposed by disconnect and then
                                // replaced, so the next operation on this object adds to a live
                                // CompositeDisposable. Adding to a disposed one would dispose the
                                // new subscription at once.
                                unsubscribe();
                                disconnect(context);
                                mSubscriptionList = new CompositeDisposable();
                                handler.post(() -> callback.onValueReady(firmware));
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                RxErrorHandler.errorHandling(TAG);
                                handler.post(() -> callback.onFailure(t));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A watch-screen failure is logged and reported to callback.
                        RxErrorHandler.errorHandling(TAG);
                        handler.post(() -> callback.onFailure(t));
                    }
                } );

            }, error -> {
                // In this branch the failure is delivered on the subscriber's thread, without
                // going through the handler as the other failure paths do.
                RxErrorHandler.errorHandling( TAG );
                callback.onFailure( error );
            } ) ) );
        else
        {
            // With no connection, callback receives a failure.
            log.e(TAG, "can' t getConnection");
            // Posted, so the failure reaches the caller on the main thread like the other outcomes
            // of initDevice.
            handler.post(() -> callback.onFailure(new BleDisconnectedException()));
        }


    }

    /**
     * Writes one user-data frame. When the write emits, success is posted first, and then
     * checkYear writes the display-year frame. Its result is only logged, so a failure there does
     * not reach this callback.
     */
    @Override
    public void setUserData( final Context context, int gender, int age, int bodyHeight, double bodyWeight, int activityExtent, int stepGoal,
            int stepLength, int sleepGoal, int sleepHeartrateMax, final ISuccessCallback callback )
    {
        final Handler handler = new Handler( Looper.getMainLooper() );
        try
        {
            writeCharacteristic( context, handler, PEDOMETER_CONTROL_POINT_CHAR,
                    W3XXHelper.getSetUserDataFrame( gender, age, bodyHeight, bodyWeight, stepGoal, stepLength, sleepGoal, sleepHeartrateMax ),
                new IIntValueCallback()
                {
                    @Override
                    public void onValueReady( Integer integer )
                    {
                        handler.post( callback::onSuccess );

                        checkYear(context,handler);
                    }

                    @Override
                    public void onFailure( Throwable t )
                    {
                        RxErrorHandler.errorHandling( TAG );
                        handler.post( () -> callback.onFailure( t ) );
                    }
                } );
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            // The only exception caught here is one thrown while the frame is built.
            // Exceptions.propagate rethrows a RuntimeException unchanged, so the caller sees the
            // same ArrayIndexOutOfBoundsException.
            throw Exceptions.propagate( e );
        }
    }

    /**
     * Called when the device reports CLOSE_USER_DETAILS_RESPONSE. It writes the date-init frame
     * using the 24-hour setting from DateUtils, and a failure goes to mSuccessCallback.
     */
    private void sendInitFrame( final Context context, Handler handler )
    {
        log.d(TAG, "set current time > 1.1 "+ DateTime.now());
        writeCharacteristicAndRead( context, handler, PEDOMETER_CONTROL_POINT_CHAR, parser.getDateInitCmd( DateTime.now(), true, DateUtils.is24Hour() ) );
    }

    private void checkYear(Context context,Handler handler)
    {
        log.d(TAG, "set current time > 1.7 "+ DateTime.now());
        // The write result is only logged. Failures go to mSuccessCallback once syncData has
        // assigned it.
        mSubscriptionList.add(  getConnectionObservable( context )
                .flatMapSingle( connection -> connection.writeCharacteristic( PEDOMETER_CONTROL_POINT_CHAR, parser.getInitDisplayYear() ) )
                .observeOn( Schedulers.newThread() ).subscribe( response -> log.d( TAG, "writeCharacteristicAndRead: 1.7 :" + " " + Utility.bytesToHexString( response ) ),
                        err ->
                        {

                            err.printStackTrace();
                            handler.post( () -> { if( mSuccessCallback != null ) mSuccessCallback.onFailure( err ); } );
                        } ) );
    }

    /**
     * Part of the sync start. The memory-characteristic indications are requested first, then the
     * display-time frame is written. The device's INIT_DISPLAY_TIME_RESPONSE to that frame is what
     * starts the data requests in notificationProcessor.
     */
    private void sendDisplayTimeInitFrame( final Context context, Handler handler )
    {
        log.d(TAG, "set display time >> 1.3 ");
        setupIndications(context, handler );
        writeCharacteristicAndRead( context, handler, PEDOMETER_CONTROL_POINT_CHAR, parser.getDisplayTimeInitCmd( DateTime.now(), DateUtils.is24Hour() ) );
    }

    /**
     * Starts a sync: it stores the callbacks and the start date, subscribes to control-point
     * indications and writes the display-time frame each time the indication is set up. Every
     * indication frame is then handed to notificationProcessor, which drives the rest of the sync.
     */
    @Override
    public void syncData(final Context context, DateTime lastSyncTimeStamp , final ISuccessCallback callback, ITrackerDataCallback trackerDataCallback )
    {
        log.d(TAG, "::: continuous sync of device"+DateTime.now());
        log.d(TAG, "::: last sync time::::"+lastSyncTimeStamp.toString());
        final Handler handler = new Handler( Looper.getMainLooper() );
        // Only onSuccess is captured here. Failures go through mSuccessCallback, which is set two
        // lines below.
        mSuccess = callback::onSuccess;
        // Worked case: a timestamp with getMillis() == 0 gives null, so the sync asks the device
        // for its history range. Any other value becomes the first day requested.
        mSyncSince = lastSyncTimeStamp.getMillis() == 0 ? null : lastSyncTimeStamp;
        mSuccessCallback = callback;
        mTrackerDataCallback = trackerDataCallback;

        Log.e( TAG ,"Sync Start time after AT200: " + DateTime.now().getMillis());
        // The list may have been disposed by an earlier disconnect, and a subscription added to a
        // disposed CompositeDisposable is disposed immediately.
        createSubscriptionList();

        mSubscriptionList.add( this
                .getConnectionObservable( context )
                .flatMap( connection -> connection.setupIndication(PEDOMETER_CONTROL_POINT_CHAR) )
                .observeOn( Schedulers.newThread() )
                .doOnNext( ignored -> sendDisplayTimeInitFrame( context, handler) )
                .flatMap( ignored -> ignored )
                .subscribe(
                        response -> notificationProcessor(context, handler, response, trackerDataCallback),
                        error -> {
                            RxErrorHandler.errorHandling( TAG );
                            log.d(TAG, "continuous sync error"+DateTime.now());
                            // A BleDisconnectedException ends the stream without calling callback
                            // and without resetting the list. Other errors unsubscribe, replace
                            // the list and report the failure 200 ms later on the main thread.
                            if( !(error instanceof BleDisconnectedException) )
                            {
                                error.printStackTrace();
                                log.e( TAG, error.getMessage() );
                                unsubscribe();

                                mSubscriptionList = new CompositeDisposable();
                                handler.postDelayed( () -> callback.onFailure( error ), 200 );
                            }
                        } ) );
    }

    /**
     * Like the other getters below, this passes the parser's current list straight to the
     * callback, synchronously and on the caller's thread. The list holds what the last sync
     * parsed.
     */
    @Override
    public void getMovementTime(IDateIntListCallback callback) {
        callback.onValuesReady(parser.mExerciseDateList);
    }


    @Override
    public void getCaloriesData(IDateFloatListCallback callback) {
        callback.onValuesReady(parser.mCaloriesDateList);
    }

    @Override
    public void getDistanceData(IDateIntListCallback callback) {
        callback.onValuesReady(parser.mDistanceDateList);
    }

    @Override
    public void getStepsData(IDateIntListCallback callback) {
        callback.onValuesReady(parser.mStepDateList);
    }

    /**
     * Reports the battery value held by the parser, not a fresh reading from the device.
     */
    @Override
    public void getBatteryLevel(IIntValueCallback callback) {
        callback.onValueReady(parser.mBatteryLevel);
    }

    @Override
    public void getSleepData(IDateFloatListCallback callback) {
        callback.onValuesReady(parser.mSleepDateList);
    }

    /**
     * The write is fire-and-forget and not tracked in mSubscriptionList. The answer arrives as a
     * HISTORIC_MOTION_DATA_RESPONSE indication, which sets the day range and starts
     * requestMotionData.
     */
    private void requestHistoryData( Context context )
    {
        log.d(TAG, "::: requesting historic data  :  "+mCurrentRequestedDate);
        writeWithoutReadCharacteristic( context, PEDOMETER_CONTROL_POINT_CHAR,
                                        Utility.concatBytes( W3XXHelper.HISTORIC_DATA_FRAME_REQUEST_BYTES ) );
    }

    /**
     * Requests one day's motion data for mCurrentRequestedDate. The day's frames arrive as
     * indications, while the bytes emitted by the write are checked here for an early end of the
     * loop.
     */
    private void requestMotionData( final Context context, final Handler handler )
    {
        log.d( TAG, " " );
        log.d( TAG, "::: requesting motion data of "+mCurrentRequestedDate );
        log.d( TAG, "::: requesting motion data of mReqUntilDate "+mReqUntilDate );
        log.d( TAG, "::: withTimeAtStartOfDay requesting motion data of "+mCurrentRequestedDate.withTimeAtStartOfDay() );
        log.d( TAG, "::: withTimeAtStartOfDay requesting motion data of mReqUntilDate "+ mReqUntilDate.withTimeAtStartOfDay());
        writeCharacteristicAndReadFromMemory( context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getMotionDataRequest( mCurrentRequestedDate ),
                                              device_response -> {
                                                  // The sync ends here only when the bytes match the
                                                  // no-new-data frame and the requested day is not
                                                  // before the until-day. Worked case: days 41 and 41
                                                  // end the sync; day 20 against 41 leaves the next
                                                  // step to the indications.
                                                  if( W3XXHelper.compareResponse( device_response, W3XXHelper.NO_NEW_DATA_FRAME_RESPONSE_BYTES )
                                                          && mCurrentRequestedDate.withTimeAtStartOfDay().getMillis() >= mReqUntilDate.withTimeAtStartOfDay().getMillis() )
                                                  {
                                                      log.d( TAG, "::: sucess::: " );
                                                      unsubscribe();
                                                      disconnect(context);

                                                      // Runs on the write's new-thread scheduler, after
                                                      // the list has already been disposed.
                                                      mSuccess.run();
                                                  }
                                              } );
    }

    /**
     * Only disposes mSubscriptionList. Writes that were never added to it, such as those from
     * writeWithoutReadCharacteristic and configureWatchScreens, are not cancelled, and callers
     * must recreate the list before adding to it again.
     */
    @Override
    public void disconnect(Context context) {
        log.d( TAG, "disconnect" );
        mSubscriptionList.dispose();
    }

    /**
     * An inner class, so its message can include this device's MAC. It is raised when an UNKNOWN
     * frame arrives during a sync and is reported through mSuccessCallback.
     */
    public class InvalidDataException extends RuntimeException
    {

        private InvalidDataException()
        {
            super( "Invalid data found for device " + getMac() );
        }
    }

    /**
     * Prefers the observable the manager already holds for this MAC and falls back to
     * getConnection. The result can still be null, which writeCharacteristic checks and the other
     * write helpers do not.
     */
    Observable<RxBleConnection> getConnectionObservable( Context context )
    {
        BleConnectionManager connectionManager = BleConnectionManager.getInstance( context );
        Observable<RxBleConnection> connection = connectionManager.getConnectionObservable( getMac() );
        return connection != null ? connection : connectionManager.getConnection( getMac() );
    }

    /**
     * The common single-write path. When callback is non-null it turns the emitted bytes into an
     * integer result; failures are posted to the main thread. The subscription is tracked, so
     * disconnect cancels it.
     */
    void writeCharacteristic( final Context context, final Handler handler, UUID charId, byte[] data, final IIntValueCallback callback )
    {
        Log.d( TAG, "writeCharacteristic" );
        Observable<RxBleConnection> connection = getConnectionObservable( context );
        if( connection != null )
        {
            mSubscriptionList.add( connection
                    .flatMapSingle( rxBleConnection -> rxBleConnection.writeCharacteristic( charId, data ) )
                    .observeOn( Schedulers.newThread() )
                    .subscribe( response -> {
                        log.d(TAG, "writeCharacteristic: "+Utility.bytesToHexString(response));
                        if( callback != null )
                        {
                            // Responses of up to 4 bytes deliver their integer value;
                            // longer responses deliver 0. Both arrive on a new-thread
                            // scheduler, so callers post to the main handler themselves.
                            if(response.length <=4)
                                callback.onValueReady( Utility.bytesToInt(response));
                            else
                                callback.onValueReady( 0 );
                        }
                    }, error -> {
                        RxErrorHandler.errorHandling( TAG );
                        log.e( TAG, error.getMessage() );
                        if( callback != null )
                        {
                            // The error is logged even when no callback is set, but it is only
                            // reported when a callback exists.
                            handler.post( () -> callback.onFailure( error ) );
                        }
                    } ) );
        }
        else
        {
            // With no connection the failure is reported synchronously on the caller's thread, not
            // through the handler.
            Log.e( TAG, "writeCharacteristic: connection observable is null" );
            if( callback != null )
                callback.onFailure( new BleDisconnectedException() );
        }
    }

    /**
     * A write whose result is ignored and whose errors are only logged. It is not added to
     * mSubscriptionList, so disconnect does not cancel it.
     */
    private void writeWithoutReadCharacteristic(  Context context, UUID charId, byte[] data )
    {
        getConnectionObservable( context )
                .flatMapSingle( rxBleConnection -> rxBleConnection.writeCharacteristic( charId, data ) )
                .observeOn( Schedulers.newThread() )
                .subscribe( response -> {}, error -> {
                    RxErrorHandler.errorHandling( TAG );
                    error.printStackTrace();
                    log.e( TAG, error.getMessage() );

                } );
    }

    /**
     * Writes data and passes the emitted bytes to runnable on a new thread. It is untracked like
     * writeWithoutReadCharacteristic, and failures are posted to mSuccessCallback on the main
     * thread.
     */
    private void writeCharacteristicAndReadFromMemory(  final Context context, final Handler handler, UUID charId, byte[] data, IData runnable )
    {
        getConnectionObservable( context ).flatMapSingle( rxBleConnection -> rxBleConnection.writeCharacteristic( charId, data ) ).observeOn(
                        Schedulers.newThread() )
                .subscribe( response -> {
                    if( runnable != null )
                        runnable.handle( response );
                }, err -> {
                    RxErrorHandler.errorHandling( TAG );
                    err.printStackTrace();
                    log.e( TAG, err.getMessage() );
                    handler.post( () ->mSuccessCallback.onFailure( err ) );
                } );
    }

    /**
     * A tracked write whose emitted bytes are only logged. Its failures go to mSuccessCallback, so
     * it is meant for the sync path after syncData has set that field.
     */
    private void writeCharacteristicAndRead( final Context context, final Handler handler, UUID charId, byte[] data )
    {
        mSubscriptionList
                .add( getConnectionObservable( context ).flatMapSingle( rxBleConnection -> rxBleConnection.writeCharacteristic( charId, data ) )
                        .observeOn( Schedulers.newThread() ).subscribe( response ->
                        {
                            log.d( TAG, "writeCharacteristicAndRead: " + Utility.bytesToHexString( response ) );
                        }, err -> {
                            RxErrorHandler.errorHandling( TAG );
                            err.printStackTrace();
                            log.e( TAG, err.getMessage() );
                            handler.post( () ->mSuccessCallback.onFailure( err ) );
                        } ) );
    }

    private void setupIndications( final Context context, final Handler handler )
    {
        setUpIndicate( context, handler, PEDOMETER_MEMORY_CHAR );
    }

    /**
     * Subscribes to indications on char_id and flattens them into frames for
     * notificationProcessor. It uses the stored mTrackerDataCallback because this path has no
     * callback parameter of its own.
     */
    private void setUpIndicate( final Context context, final Handler handler, UUID char_id )
    {
        Log.d( TAG, "setUpIndicate: " );
        mSubscriptionList.add( getConnectionObservable( context )
                .flatMap( rxBleConnection -> rxBleConnection.setupIndication( char_id ) ).flatMap( it -> it )
                .subscribe( response -> notificationProcessor(context, handler, response, mTrackerDataCallback), err -> {
                    RxErrorHandler.errorHandling( TAG );
                    err.printStackTrace();
                    log.e( TAG, err.getMessage() );
                    handler.post( () ->mSuccessCallback.onFailure( err ) );
                } ) );
    }


    /**
     * Synchronized because frames from the control-point and memory indications arrive on
     * different threads, and both read and change mState, the builder and the requested dates.
     */
    synchronized void notificationProcessor( final Context context, final Handler handler, byte[] response, ITrackerDataCallback trackerDataCallback )
    {
        log.d(TAG, "notificationProcessor: \t\t\t"+Utility.bytesToHexString( response ));

        int type = W3XXHelper.getFrameType( response );
        // While a builder is open, the frame type is not used at all. Every frame goes to append
        // until the close sequence finishes the transfer.
        if( mNotificationBuilder == null )
        {
            if( mState == 0 )
            {
                switch( type )
                {

                    case W3XXHelper.INIT_REQUEST:
                        log.d( TAG, "notificationProcessor: < device init request send" );
                        break;
                    case W3XXHelper.INIT_RESPONSE:
                        log.d( TAG, "notificationProcessor: > device mInitialized" );
                        break;
                    case W3XXHelper.INIT_REQUEST_CHECK_YEAR:
                        log.d( TAG, "notificationProcessor: < device init request send YEAR check" );
                        break;

                    case W3XXHelper.INIT_RESPONSE_CHECK_YEAR:
                        log.e( TAG, ":::: device response YEAR check: " + Utility.bytesToHexString( response ) );

                        // The year is read as an integer from bytes 8 to 10 of the response.
                        Integer year = Utility.bytesToInt(response, 8, 10);
                        log.d( TAG, "notificationProcessor: > device response YEAR check : " + year );
                        if( year == 2015 )
                        {
                                // Sends the watch-screen frame on a subscription that is not
                                // tracked, so only log lines record its outcome.
                                getConnectionObservable(context)
                                        .flatMapSingle(connection ->
                                                connection.writeCharacteristic(PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getWatchScreenCmd())
                                        )
                                        .subscribe(
                                                result -> {
                                                    log.d(TAG, "notificationProcessor: > configureWatchScreens : Success");
                                                },
                                                error -> {
                                                    RxErrorHandler.errorHandling(TAG);
                                                    log.d(TAG, "notificationProcessor: > configureWatchScreens : Error");
                                                }
                                        );
                        }
                        break;

                    case W3XXHelper.INIT_DISPLAY_TIME_REQUEST:
                        log.d( TAG, "notificationProcessor: < display time request sent" );
                        break;
                    case W3XXHelper.INIT_DISPLAY_TIME_RESPONSE:
                        log.d( TAG, "notificationProcessor: > display time initialized" );
                        // The display-time response starts the data phase. With no earlier sync
                        // the device is asked for its history range; otherwise the day loop starts
                        // at mSyncSince and runs up to mReqUntilDate.
                        mState = 0;
                        if( mSyncSince == null )
                        {
                            requestHistoryData(context);
                        }
                        else
                        {
                            mCurrentRequestedDate = mSyncSince;
                            requestMotionData(context, handler);
                        }
                        break;
                    case W3XXHelper.HISTORIC_MOTION_DATA_REQUEST:
                        log.d( TAG, "notificationProcessor: < request historic data" );
                        break;
                    case W3XXHelper.HISTORIC_MOTION_DATA_RESPONSE:
                        log.d( TAG, "notificationProcessor: > historic data incoming" );
                        // Frames of 4 bytes or fewer cannot hold the range and are only logged,
                        // which leaves the sync waiting.
                        if( response.length > 4 ){
                            Pair<DateTime, DateTime> datePair = parser.parseHistoricDates( response );
                            DateTime first = datePair.first.withTimeAtStartOfDay();
                            // The end is moved to the start of the day after the last reported
                            // day. Worked case: a range from day 1 to day 40 gives second = day 41
                            // and a limit of day 41 - 30 = day 11. Since day 1 is earlier, first
                            // becomes day 11, and the loop requests days 11 to 41.
                            DateTime second = datePair.second.withTimeAtStartOfDay().plusDays( 1 );
                            if( first.getMillis() < second.minusDays( SYNC_DAYS ).getMillis() )
                            {
                                first = second.minusDays( SYNC_DAYS );    // sync only up to 30 days
                            }

                            mReqUntilDate = second;
                            mCurrentRequestedDate = first;

                            log.d( TAG, "::: requesting new historical Data available from " + first + " to " + second );
                            requestMotionData(context, handler);
                        }
                        else
                            log.e( TAG, ":::: requesting new historical Data frame was too short: " + Utility.bytesToHexString( response ) );
                        break;
                    case W3XXHelper.CLOSE_USER_DETAILS_RESPONSE:
                        log.d( TAG, "::notificationProcessor: > transfering user details finished" );
                        // Once the device confirms the user details, the date-init frame is
                        // written.
                        sendInitFrame( context, handler );
                        break;
                    case W3XXHelper.START_MOTION_DATA_RESPONSE:
                        log.d( TAG, "::: notificationProcessor: > receiving motiondata..." + Utility.bytesToHexString( response ) );
                        log.d( TAG, "::: notificationProcessor: > receiving motiondata date..." + mCurrentRequestedDate.withTimeAtStartOfDay() );
                        // The first frame is parsed at once and is also stored as the builder's
                        // first entry, so motionDataFramesReady receives it again together with
                        // the following frames.
                        parser.parseFirstMotionDataFrames( response, mCurrentRequestedDate.withTimeAtStartOfDay(), trackerDataCallback );
                        mNotificationBuilder =
                                new NotificationBuilder( response, W3XXHelper.CLOSE_MOTION_DATA_FRAME_RESPONSE_BYTES, () -> {
                                    parser.motionDataFramesReady( mNotificationBuilder.mData, mCurrentRequestedDate.withTimeAtStartOfDay(), trackerDataCallback );
                                    mNotificationBuilder = null;
                                    // Worked case: with the current day 11 and the until-day 41,
                                    // day 12 is requested next. When the current day reaches 41
                                    // the comparison fails and mSuccess runs.
                                    if(mCurrentRequestedDate.withTimeAtStartOfDay().getMillis() < mReqUntilDate.withTimeAtStartOfDay().getMillis() )
                                    {
                                        mCurrentRequestedDate = mCurrentRequestedDate.plusDays( 1 );
                                        requestMotionData( context, handler );
                                    }
                                    else
                                    {
                                        mSuccess.run();
                                    }


                                } );
                        mState = 1;
                        break;
                    case W3XXHelper.CLOSE_MOTION_DATA_RESPONSE:
                        log.d( TAG, "notificationProcessor: > close motion data response" );
                        mState = 0;
                        break;
                    case W3XXHelper.NO_NEW_DATA_RESPONSE:
                        log.d( TAG, "::: notificationProcessor: > no new motion data available" );
                        mNotificationBuilder = null;
                        // Here the loop ends only when the current day is strictly after the
                        // until-day, whereas requestMotionData ends it at equal days. Worked case:
                        // day 42 against 41 ends the sync; day 20 moves to day 21 and requests
                        // again.
                        if((mCurrentRequestedDate.withTimeAtStartOfDay() == null && mReqUntilDate.withTimeAtStartOfDay() == null)||mCurrentRequestedDate.withTimeAtStartOfDay().getMillis() > mReqUntilDate.withTimeAtStartOfDay().getMillis() )
                        {
                            log.d( TAG, "quit requesting new motion data: " + mCurrentRequestedDate.withTimeAtStartOfDay()+" "+mReqUntilDate.withTimeAtStartOfDay() );
                            mSuccess.run();
                        }
                        else
                        {
                            mCurrentRequestedDate = mCurrentRequestedDate.plusDays(1);
                            mState = 0;
                            requestMotionData(context, handler);
                        }
                        break;
                    case W3XXHelper.SLEEP_AVAILABLE_FRAME:
                        log.d( TAG, "notificationProcessor: heart sleep available" );
                        break;
                    case W3XXHelper.INIT_RESPONSE_WATCH_SCREEN:
                        log.d(TAG, "notificationProcessor: > configureWatchScreens : Success"+Utility.bytesToHexString(response));
                        break;
                    case W3XXHelper.UNKNOWN:
                        log.d( TAG, "notificationProcessor: unknown frame found" );
                        // The failure is reported directly on the notification thread, and
                        // disconnect then disposes every tracked subscription, including this
                        // indication stream.
                        mSuccessCallback.onFailure( new InvalidDataException() );
                        disconnect(context);
                        break;
                    default:
                        log.d( TAG, "notificationProcessor: unknown (default) data"+Utility.bytesToHexString( response ) );
                        break;
                }
            }
            else if( mState == 1 )
            {
                // Reached only when mState is 1 and no builder is open. Only the close and unknown
                // frames change the state here.
                int frameType = W3XXHelper.getFrameType( response );

                switch( frameType )
                {

                    case W3XXHelper.CLOSE_MOTION_DATA_RESPONSE:
                        log.d( TAG, "notificationProcessor: > close motion data response" );
                        mState = 0;
                        break;
                    case W3XXHelper.UNKNOWN:
                        log.d( TAG, "notificationProcessor: unknown data" );
                        mSuccessCallback.onFailure( new InvalidDataException() );
                        disconnect(context);
                        mState = 0;
                        break;
                    default:
                        log.d( TAG, "notificationProcessor: unknown (default) data"+Utility.bytesToHexString( response ) );
                        break;
                }
            }
        }
        else
        {
            // append stores the frame or, when it matches the finish sequence, closes the
            // transfer.
            mNotificationBuilder.append( response );

        }
    }


        /**
         * A single write of the wearing-mode frame. On success it posts onSuccess and then
         * unsubscribes and disposes the list, so a later command must recreate the list before
         * using it.
         */
        @Override
        public void changeWearingHand(final Context context, boolean left, final ISuccessCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getWearingModeCmd(left), new IIntValueCallback() {
                @Override
                public void onValueReady(Integer integer) {
                    handler.post(callback::onSuccess);
                    unsubscribe();
                    disconnect(context);
                }

                @Override
                public void onFailure(Throwable t) {
                    handler.post(() -> callback.onFailure(t));
                }
            });
        }

        /**
         * The list is recreated first because an earlier command may have disposed it. Success
         * posts onSuccess and disposes it again.
         */
        @Override
        public void configureSleepMode(final Context context, boolean sleepTime, DateTime timeFrom, DateTime timeTill, boolean emailNotification,
                                       int remindeInMinutes, final ISuccessCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            createSubscriptionList();
            writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getConfigureSleepCmd(sleepTime, timeFrom, timeTill, emailNotification, remindeInMinutes), new IIntValueCallback() {
                @Override
                public void onValueReady(Integer integer) {
                    Log.d(TAG, "configureSleepMode -> onValueReady");
                    handler.post(callback::onSuccess);
                    unsubscribe();
                    disconnect(context);
                }

                @Override
                public void onFailure(Throwable t) {
                    Log.e(TAG, "configureSleepMode -> onFailure");
                    handler.post(()-> callback.onFailure(t));
                }
            });
        }

        /**
         * A static method that writes the watch-screen frame on an untracked subscription without
         * observeOn, so callback runs on the thread that delivers the write result. With a null
         * observable, callback is never invoked.
         */
        public static void configureWatchScreens(Observable<RxBleConnection> connectionObservable, ISuccessCallback callback)
        {
            if (connectionObservable != null)
            {
                connectionObservable
                        .flatMapSingle(connection ->
                                connection.writeCharacteristic(PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getWatchScreenCmd())
                        )
                        .subscribe(
                                result -> {
                                    callback.onSuccess();
                                },
                                error -> {
                                    RxErrorHandler.errorHandling(TAG);
                                    callback.onFailure(error);
                                }
                        );
            }
            // These six flags are set to true on every call with the application context, before
            // and regardless of the write's outcome.
            Options.setBoolean(ObsaniaApplication.getContext(), "isCalorieEnabled", true);
            Options.setBoolean(ObsaniaApplication.getContext(), "isIsEmoticonsEnabled", true);
            Options.setBoolean(ObsaniaApplication.getContext(), "isIsAlarmEnabled", true);
            Options.setBoolean(ObsaniaApplication.getContext(), "isMovementDistanceEnabled", true);
            Options.setBoolean(ObsaniaApplication.getContext(), "isMovementTimeEnabled", true);
            Options.setBoolean(ObsaniaApplication.getContext(), "isProgressEnabled", true);
        }

        /**
         * Writes the dynamic watch-screen frame instead. Unlike configureWatchScreens it leaves
         * the Options flags untouched, and it also never invokes callback on a null observable.
         */
        public static void configureWatchScreensNew(Observable<RxBleConnection>  connectionObservable, ISuccessCallback callback)
        {
           if (connectionObservable != null)
            {
                connectionObservable
                        .flatMapSingle(connection ->
                                connection.writeCharacteristic(PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getDynamicWatchScreenCommand())
                        )
                        .subscribe(
                                result -> {
                                    callback.onSuccess();
                                },
                                error -> {
                                    RxErrorHandler.errorHandling(TAG);
                                    callback.onFailure(error);
                                }
                        );
            }
        }

        /**
         * The watch screens are configured first. Only when that write succeeds is the missed-call
         * count written, followed by onSuccess and disconnect.
         */
        @Override
        public void sendMissedCalls(Context context, int count, ISuccessCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());

            if (mSubscriptionList.isDisposed())
                mSubscriptionList = new CompositeDisposable();

            configureWatchScreens(getConnectionObservable(context), new ISuccessCallback() {
                @Override
                public void onSuccess() {
                    writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getMissedCallsCmd(count), new IIntValueCallback() {
                        @Override
                        public void onValueReady(Integer integer) {
                            handler.post(callback::onSuccess);
                            disconnect(context);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            handler.post(()-> callback.onFailure(t));
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    handler.post(()-> callback.onFailure(t));
                }
            });
        }

        @Override
        public void sendUnreadSms(Context context,String address,String subject, String message, ISuccessCallback callback) {

            final Handler handler = new Handler(Looper.getMainLooper());
            if (mSubscriptionList.isDisposed())
                mSubscriptionList = new CompositeDisposable();
            System.out.println("::::::::::number number number:::::::::::::::"+address+"  "+message +"  "+subject);
            String number = address;
            boolean isSbuject = false;
            // A non-empty subject takes the place of the address and sets the flag passed to the
            // frame builder. Worked case: a subject of "" keeps the address and false; a subject
            // of "X" sends "X" and true.
            if (subject != null && !subject.equals("")) {
                number = subject;
                isSbuject = true;
            }
            String finalNumber = number;
            boolean finalIsSbuject = isSbuject;
            configureWatchScreens(getConnectionObservable(context), new ISuccessCallback() {
                @Override
                public void onSuccess() {
                    // The frame writes report to callback once all are sent or one fails.
                    sendNextCmdInArray(getConnectionObservable(context), W3XXHelper.getNewUnreadSmsCmd(finalNumber, finalIsSbuject, message), handler, callback);
                }

                @Override
                public void onFailure(Throwable t) {
                    handler.post(() ->callback.onFailure(t));
                }
            });
        }

        /**
         * Writes the frames one after another by recursion: the head frame is written and then
         * removed, and the method calls itself with the rest. The list must therefore support
         * removal. Worked case: three frames give three writes with two 100 ms sleeps, then
         * onSuccess. An empty list reports success at once.
         */
        private void sendNextCmdInArray(Observable<RxBleConnection> connection, List<byte[]> data, Handler handler, ISuccessCallback callback) {
            if (data.size() > 0 && connection != null) {
                mSubscriptionList.add(
                        connection
                                .flatMapSingle(connect -> connect.writeCharacteristic(PEDOMETER_CONTROL_POINT_CHAR, data.get(0)))
                                .observeOn(Schedulers.newThread()).subscribe(
                                response -> {
                                    log.d(TAG, "PEDOMETER_WRITE_CHAR: " + Utility.bytesToHexString(response));
                                    System.out.println("Mika: , Write to tracker confirm"+Utility.bytesToInt(response));
                                    data.remove(0);
                                    if (data.size() > 0) {
                                        try {
                                            // The sleep runs on the new-thread scheduler thread
                                            // after a confirmed write, never on the main thread,
                                            // and is skipped after the last frame.
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    sendNextCmdInArray(connection, data, handler, callback);
                                },
                                error -> {
                                    RxErrorHandler.errorHandling( TAG );
                                    Log.e(TAG, "Error on PEDOMETER_WRITE_CHAR: ", error);
                                    if (callback != null)
                                        handler.post(() -> callback.onFailure(error));
                                }
                        ));
            } else if (callback != null) {
                // An empty list and a null connection both end up here, and the null connection is
                // reported as a BleDisconnectedException.
                if (connection == null)
                    handler.post(() -> callback.onFailure(new BleDisconnectedException()));
                else
                    handler.post(callback::onSuccess);
            }
        }

        @Override
        public void sendCaller(Context context,String address,String subject, ISuccessCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            if (mSubscriptionList.isDisposed())
                mSubscriptionList = new CompositeDisposable();

            // address or subject must be non-null, since call.length() is dereferenced. A
            // non-empty address is used; otherwise subject is.
            String call, newStr = null;
            if (address != null && !address.equals(""))
                call = address;
            else {
                call = subject;
            }
            // The full string goes into the caller frame, and anything after the first 10
            // characters goes into the name frame. Worked case: a 13-character string gives the
            // name frame its last 3 characters; 10 or fewer characters give it " ".
            if (call.length() > 10) {
                newStr = call.substring(10, call.length());
            }
            String finalCall1 = call;
            // Worked case: each success decrements the counter, 2 to 1 and then 1 to 0, and only
            // the 0 posts onSuccess and disconnects. The first failure sets it to -1 and posts one
            // failure. After that, further successes go to -2 and below and further failures see a
            // value that is not positive, so callback gets exactly one result.
            final AtomicInteger pending = new AtomicInteger(2);
            // The two writes below start independently; callback receives one result, once both
            // have completed or the first failure occurs.
            configureWatchScreens(getConnectionObservable(context), new ISuccessCallback() {
                @Override
                public void onSuccess() {
                    writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getCallerCmd(finalCall1), new IIntValueCallback() {
                        @Override
                        public void onValueReady(Integer integer) {
                            if (pending.decrementAndGet() == 0) {
                                handler.post(callback::onSuccess);
                                disconnect(context);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            if (pending.getAndSet(-1) > 0) handler.post(()-> callback.onFailure(t));
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    if (pending.getAndSet(-1) > 0) handler.post(()-> callback.onFailure(t));
                }
            });
            String finalString = newStr == null ? " " : newStr;
            configureWatchScreens(getConnectionObservable(context), new ISuccessCallback() {
                @Override
                public void onSuccess() {
                    writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getCallerNameCmd(finalString), new IIntValueCallback() {
                        @Override
                        public void onValueReady(Integer integer) {
                            if (pending.decrementAndGet() == 0) {
                                handler.post(callback::onSuccess);
                                disconnect(context);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Toast.makeText(context,t.toString(),Toast.LENGTH_SHORT).show();
                            if (pending.getAndSet(-1) > 0) handler.post(()-> callback.onFailure(t));
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    if (pending.getAndSet(-1) > 0) handler.post(()-> callback.onFailure(t));
                }
            });
        }

        /**
         * A single write that enables or disables heart rate. Success posts onSuccess and disposes
         * the list, without the unsubscribe the alarm and sleep commands also call.
         */
        @Override
        public void turnOnOffHeartRate(Context context, boolean enable, ISuccessCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.enableDisableHrtRateCmd(enable), new IIntValueCallback() {
                @Override
                public void onValueReady(Integer integer) {
                    handler.post(callback::onSuccess);
                    disconnect(context);
                }

                @Override
                public void onFailure(Throwable t) {
                    handler.post(()-> callback.onFailure(t));
                }
            });
        }

        @Override
        public void setHeartRate(Context context, boolean enable, ISuccessCallback mSuccessCallback) {

        }

        /**
         * The list is recreated if needed, then all alarms are sent in one frame limited by
         * MAX_ALARM_COUNT. Success is posted before the connection is torn down.
         */
        @Override
        public void setAlarm(final Context context, List<AlarmSettings> alarms, int vibrationMinutes, final ISuccessCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            if (mSubscriptionList.isDisposed()) {
                Log.d(TAG, "setAlarm: unsubscribed; reconfiguring");
                mSubscriptionList = new CompositeDisposable();
            }
            writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.getConfigureAlarmCmd(alarms, MAX_ALARM_COUNT), new IIntValueCallback() {
                @Override
                public void onValueReady(Integer integer) {
                    handler.post(callback::onSuccess);

                    unsubscribe();
                    disconnect(context);

                }

                @Override
                public void onFailure(Throwable t) {
                    handler.post(()-> callback.onFailure(t));
                }
            });
        }

        /**
         * Sends the factory-reset frame. On success the integer result is posted, and the list is
         * disposed and replaced so the object stays usable afterwards.
         */
        @Override
        public void wipeDevice(final Context context, final IIntValueCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, W3XXHelper.FACTORY_RESET_BYTES, new IIntValueCallback() {
                @Override
                public void onValueReady(Integer integer) {
                    handler.post(()-> callback.onValueReady(integer));

                    unsubscribe();
                    disconnect(context);
                    mSubscriptionList = new CompositeDisposable();


                }

                @Override
                public void onFailure(Throwable t) {
                    handler.post(()-> callback.onFailure(t));
                }
            });
        }

        /**
         * Used before adding subscriptions, because once a CompositeDisposable is disposed it
         * disposes anything added to it.
         */
        private void createSubscriptionList()
        {
            if (mSubscriptionList.isDisposed()) {
                Log.d(TAG, "createSubscriptionList: resubscribing");
                mSubscriptionList = new CompositeDisposable();
            }
        }

        @Override
        public int getMaxAlarmCount() {
            return MAX_ALARM_COUNT;
        }


    /**
     * Receives the bytes emitted by a write made through writeCharacteristicAndReadFromMemory.
     * requestMotionData uses it to spot the no-new-data frame.
     */
    interface IData
    {

        void handle( byte[] response );
    }

    /**
     * An inner class because finishing a transfer resets the outer mState. It collects the frames
     * of one day's motion data until a frame equal to mFinishSequence arrives.
     */
    private class NotificationBuilder
    {

        private final List<byte[]> mData = new ArrayList<>();
        private final byte[] mFinishSequence;
        private final Runnable mPostExecute;

        NotificationBuilder( byte[] data, byte[] finishSequence, Runnable postExecute )
        {
            // A first frame longer than 20 bytes throws here, before mState is set to 1 and before
            // any builder is stored. Worked case: a 21-byte start frame leaves
            // mNotificationBuilder null.
            if( data.length > 20 )
            {
                throw new ArrayIndexOutOfBoundsException();
            }
            mData.add( data );
            mPostExecute = postExecute;
            mFinishSequence = finishSequence;
        }

        void append( byte[] data )
        {
            // Later frames longer than 20 bytes are dropped silently, neither stored nor able to
            // finish the transfer.
            if( data.length > 20 )
            {
                return;
            }
            // The frame that matches the finish sequence is not stored, so mData holds only the
            // start frame and the data frames.
            if( !W3XXHelper.compareResponse( data, mFinishSequence ) )
            {
                mData.add( data );
            }
            else
            {
                log.d( TAG, "receiving data finished" );

                // mState is reset before mPostExecute runs, because that code may write the next
                // day's request whose frames arrive in state 0.
                mState = 0;
                mPostExecute.run();
            }
        }
    }
}
