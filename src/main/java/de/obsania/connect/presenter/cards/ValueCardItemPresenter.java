/*
 * Presents one dashboard card through data binding. The constructor uses the measure type to
 * choose the graph or air layout and the delete, share and export buttons, then stores the measure
 * type, period and start date in ObsaniaUtility statics. For the AC type the card is tied to a
 * room by roomId and macAddress: getTypeName reads the room name and refreshes the remote icon,
 * and onRemoteClick runs a BLE auth command against a 7-second main-looper timeout before it opens
 * AirDetailActivityMVC. The other click handlers store the MAC and room id, then forward to the
 * ICardClickListener, and Parcelable round-trips the data, both enums, the MAC and the room id.
 */
package de.obsania.connect.presenter.cards;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableParcelable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.airconnect.AirConnectHelper;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.DragValues;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.ui.activities.AirDetailActivityMVC;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.List;

public class ValueCardItemPresenter extends BaseObservable implements IDashboardCard, Parcelable {
    static {
        // Runs once when the class loads and applies to the whole process, letting AppCompat
        // inflate vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private static final String TAG = ValueCardItemPresenter.class.getSimpleName();
    // Data binding id of the "remoteBtn" property
    private static final int PROPERTY_REMOTE_BTN = 117;
    /**
     * Exactly one of this pair and mIsAirLayoutVisible is set true by the constructor: the air
     * layout for AC and the graph layout for every other type.
     */
    public ObservableBoolean mIsGraphLayoutVisible = new ObservableBoolean();
    public ObservableBoolean mIsAirLayoutVisible = new ObservableBoolean();

    public ObservableBoolean mUnitVisible = new ObservableBoolean();
    public ObservableBoolean mTemperatureVisible = new ObservableBoolean();
    public ObservableString mUnit = new ObservableString();
    public ObservableString mTemperature = new ObservableString();
    /**
     * The constructor reads the start date from this data right away, so a null data argument
     * throws there.
     */
    public ObservableParcelable<StatisticPeriodData> mData = new ObservableParcelable<>();

    public PeriodType mPeriodType;
    public MeasureType mMeasureType;
    /**
     * Left null by the parcel constructor, so the click handlers that forward to it need an
     * instance built by the main constructor.
     */
    private ICardClickListener mListener;
    private Drawable remoteBtn;
    IDialogValueCardInterface iValueCardInterface;
    public ObservableBoolean mDeleteTileVisible = new ObservableBoolean();
    public ObservableBoolean mShareVisible = new ObservableBoolean();
    public ObservableBoolean mExportVisible = new ObservableBoolean();
    public String macAddress;
    public long roomId;
    /**
     * Shared by showProgressBar, hideProgress, the timeout runnable and the auth callbacks; it is
     * null whenever no progress dialog is open.
     */
    private ProgressDialog finalProgressDialog;

    public ValueCardItemPresenter(MeasureType measureType, PeriodType periodType,
                                  StatisticPeriodData data, ICardClickListener listener, String macAddress, long roomId,
                                  IDialogValueCardInterface iValueCardInterface) {
        this.iValueCardInterface = iValueCardInterface;
        mData.set(data);

        mPeriodType = periodType;
        mMeasureType = measureType;
        mListener = listener;
        this.macAddress = macAddress;
        this.roomId = roomId;
        // getTypeName returns an int resource id (it is passed to getString in getTypeName below),
        // so == compares ids. Export is always on; share is on for AC, BP, WEIGHT, SLEEP and STEPS
        // only; delete can be on only for AC.
        if (measureType.getTypeName() == MeasureType.AC.getTypeName()) {
            mIsAirLayoutVisible.set(true);
            mIsGraphLayoutVisible.set(false);
            mExportVisible.set(true);
            mShareVisible.set(true);
            // The delete tile shows only when the room has no tracking record or that record is
            // flagged deleted. For example, a roomId with no stored record gives null and the tile
            // appears.
            RoomModelTracking roomModelTrackingFromRoomID = ATHelper.getInstance().getRoomModelTrackingFromRoomID(roomId);
            if (roomModelTrackingFromRoomID == null || roomModelTrackingFromRoomID.getIsDeleted()) {
                mDeleteTileVisible.set(true);
            } else {
                mDeleteTileVisible.set(false);
            }

        } else {
            mIsGraphLayoutVisible.set(true);
            mIsAirLayoutVisible.set(false);
            if (measureType.getTypeName() ==
                    MeasureType.BP.getTypeName()) {
                mDeleteTileVisible.set(false);
                mExportVisible.set(true);
                mShareVisible.set(true);
            } else {
                mDeleteTileVisible.set(false);
                mExportVisible.set(true);
                if (measureType.getTypeName() == MeasureType.WEIGHT.getTypeName()
                        || measureType.getTypeName() == MeasureType.SLEEP.getTypeName() || measureType.getTypeName() == MeasureType.STEPS.getTypeName()) {
                    mShareVisible.set(true);
                } else {
                    mShareVisible.set(false);
                }
            }
        }

        // These are shared statics, so each new card overwrites them and the most recently built
        // card's values remain.
        ObsaniaUtility.setSaveMeasureType(mMeasureType);
        ObsaniaUtility.setSavePeriod(new DataPeriod(data.getStartDate(), periodType));
        ObsaniaUtility.setSavecurrentDateMillis(data.getStartDate().getMillis());
    }

    @Bindable
    public Drawable getRemoteBtn() {
        return remoteBtn;
    }

    @Override
    public int getCardType() {
        return 0;
    }

    /**
     * For AC this also refreshes remoteBtn and notifies binding, so every binding read of the name
     * updates the remote icon. It returns null when the room record is missing or no dashboard
     * context exists.
     */
    public String getTypeName() {
        if (mMeasureType.equals(MeasureType.AC)) {
            setRemoteSrc();
            RoomModelTracking roomModelTrackingList = ATHelper.getInstance().getRoomModelTrackingList(roomId);
            return roomModelTrackingList != null ? roomModelTrackingList.getRoomName() : null;
        } else {
            if (ObsaniaUtility.getDashboardContext() != null) {
                return ObsaniaUtility.getDashboardContext().getResources().getString(mMeasureType.getTypeName());
            } else {
                return null;
            }
        }
    }

    /**
     * Uses the same missing-or-deleted test as the delete tile, so a deletable card always shows
     * the disabled remote icon.
     */
    private void setRemoteSrc() {
        RoomModelTracking roomModelTrackingFromRoomID = ATHelper.getInstance().getRoomModelTrackingFromRoomID(roomId);
        if (roomModelTrackingFromRoomID == null || roomModelTrackingFromRoomID.getIsDeleted()) {
            remoteBtn = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_big_remote_dis);
            notifyPropertyChanged(PROPERTY_REMOTE_BTN);
        } else {
            remoteBtn = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_big_remote);
            notifyPropertyChanged(PROPERTY_REMOTE_BTN);
        }
    }

    private Handler handlerProgress;
    /**
     * Does nothing without a dashboard context. It is non-cancelable, so only hideProgress closes
     * it.
     */
    private void showProgressBar() {
        if (ObsaniaUtility.getDashboardContext() != null) {
            finalProgressDialog = new ProgressDialog(ObsaniaUtility.getDashboardContext());
            finalProgressDialog.setMessage(ObsaniaUtility.getDashboardContext().getResources().getString(R.string.check_connection));
            finalProgressDialog.setCancelable(false);
            finalProgressDialog.show();
        }
    }

    /**
     * Nulls the field after closing, so later calls do nothing until a new dialog is shown.
     */
    public void hideProgress() {
        if (finalProgressDialog != null && finalProgressDialog.isShowing()) {
            finalProgressDialog.dismiss();
            finalProgressDialog.hide();
            finalProgressDialog = null;
        }
    }

    /**
     * A missing or deleted room makes the click a no-op, in line with the disabled icon. Otherwise
     * Bluetooth must be connected, and the per-device option chooses between a direct auth with
     * timeout and a confirmation dialog first.
     */
    public void onRemoteClick() {
        RoomModelTracking roomModelTrackingFromRoomID = ATHelper.getInstance().getRoomModelTrackingFromRoomID(roomId);
        // The empty branch is the no-op for a room that has no record or is flagged deleted.
        if (roomModelTrackingFromRoomID == null || roomModelTrackingFromRoomID.getIsDeleted()) { } else {
            if (ObsaniaUtility.isBluetoothConnected()) {


                // The option is keyed by the card's MAC, so each device keeps its own flag. When
                // it is set, the else branch asks via a two-button dialog before authenticating.
                if (!Options.getBoolean(ObsaniaApplication.getContext(), "NMODE_MAC-" + macAddress, false)) {
                    // Non-null handlerProgress marks an auth attempt still pending. The timeout
                    // and each callback null it, so whichever finishes first wins. For example,
                    // success at 3 s cancels the timeout and opens the detail, while no reply by 7
                    // s hides the progress and shows the connection dialog.
                    handlerProgress = new Handler(Looper.getMainLooper());
                    Runnable runnable = () -> {
                        handlerProgress = null;
                        hideProgress();
                        if (ObsaniaUtility.getDashboardContext() != null) {
                            DialogFactory.showBluetoothConnectionDialog(ObsaniaUtility.getDashboardContext(),null);
                        }
                    };
                    // 7 * 1000 = 7000 ms, the longest the progress dialog waits for the auth
                    // reply.
                    handlerProgress.postDelayed(runnable, 7 * 1000);
                    finalProgressDialog = null;
                    if (ObsaniaUtility.getDashboardContext() != null) {
                        finalProgressDialog = new ProgressDialog(ObsaniaUtility.getDashboardContext());
                        showProgressBar();

                    }

                    // Looks up the existing BLE connection for this card's MAC address and sends
                    // the auth command on it.
                    BleConnectionManager manager = BleConnectionManager.getInstance(ObsaniaApplication.getContext());
                    AirConnectHelper.writeAuthCommand(manager.getConnection(macAddress), new ISuccessCallback() {
                        @Override
                        public void onSuccess() {
                            // The timeout is cancelled before the activity opens, so the
                            // connection dialog can't pop up over the detail screen. After the
                            // timeout has fired, a late success is ignored.
                            if (handlerProgress == null) {
                                return;
                            }
                            handlerProgress.removeCallbacksAndMessages(null);
                            handlerProgress = null;
                            // Posting to the main looper keeps the dialog dismissal on the UI
                            // thread, whatever thread invokes the callback.
                            new Handler(Looper.getMainLooper()).post(() -> hideProgress());
                            Intent intent = new Intent(ObsaniaApplication.getContext(), AirDetailActivityMVC.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // false opens the live detail after a successful auth, unlike the true
                            // that onDetailClick and onDetailFrameClick pass.
                            intent.putExtra("IS_STATIC_DETAIL", false);
                            intent.putExtra("macAddress", macAddress);
                            intent.putExtra("roomID", roomId);
                            ObsaniaApplication.getContext().startActivity(intent);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Log.e("error auth", "" + throwable.getMessage());
                            // If the timeout already fired, it has already shown the connection
                            // dialog, so the failure is only logged.
                            if (handlerProgress != null) {
                                new Handler(Looper.getMainLooper()).post(() -> hideProgress());
                                handlerProgress.removeCallbacksAndMessages(null);
                                handlerProgress = null;
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (ObsaniaUtility.getDashboardContext() != null) {
                                        DialogFactory.showBluetoothConnectionDialog(ObsaniaUtility.getDashboardContext(), null);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Confirming with the positive button sends the auth command directly. This
                    // path starts no progress dialog and no timeout of its own.
                    DialogFactory.showTwoButtonDialog(
                            ObsaniaUtility.getDashboardContext(),
                            ObsaniaUtility.getDashboardContext().getResources().getString(R.string.text_hint),
                            ObsaniaUtility.getDashboardContext().getResources().getString(R.string.notic_nightmode_on),
                            ObsaniaUtility.getDashboardContext().getResources().getString(R.string.dialog_ok),
                            ObsaniaUtility.getDashboardContext().getResources().getString(R.string.button_not_no),
                            (dialog, which) -> {
                                BleConnectionManager manager = BleConnectionManager.getInstance(ObsaniaUtility.getDashboardContext());
                                AirConnectHelper.writeAuthCommand(manager.getConnection(macAddress), new ISuccessCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Clears any pending timeout so its connection dialog
                                        // can't appear after the detail screen opens.
                                        if (handlerProgress != null) {
                                            handlerProgress.removeCallbacksAndMessages(null);
                                            handlerProgress = null;
                                        }
                                        new Handler(Looper.getMainLooper()).post(() -> hideProgress());
                                        Intent intent = new Intent(ObsaniaApplication.getContext(), AirDetailActivityMVC.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("IS_STATIC_DETAIL", false);
                                        intent.putExtra("macAddress", macAddress);
                                        intent.putExtra("roomID", roomId);
                                        ObsaniaApplication.getContext().startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        Log.e("error auth", "" + throwable.getMessage());
                                        // In this path handlerProgress may never have been set,
                                        // so the failure is shown whether or not it is.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            hideProgress();
                                            if (ObsaniaUtility.getDashboardContext() != null) {
                                                DialogFactory.showBluetoothConnectionDialog(ObsaniaUtility.getDashboardContext(), null);
                                            }
                                        });
                                        if (handlerProgress != null) {
                                            handlerProgress.removeCallbacksAndMessages(null);
                                            handlerProgress = null;
                                        }
                                    }
                                });
                            },
                            null);
                }
            } else {
                // Bluetooth is off, so the custom Bluetooth popup is shown after 1500 ms. The
                // handler is bound to the looper of the calling thread.
                Handler handler = new Handler();
                Runnable r = () -> {
                    if (ObsaniaUtility.getDashboardContext() != null) {
                        DialogFactory.showCustomBluetoothPopup(ObsaniaUtility.getDashboardContext());
                    }
                };
                handler.postDelayed(r, 1500);
            }
        }
    }

    /**
     * Opens the detail screen in static mode, with no auth. FLAG_ACTIVITY_NEW_TASK is needed
     * because the activity starts from the application context.
     */
    public void onDetailClick() {
        Intent intent = new Intent(ObsaniaApplication.getContext(), AirDetailActivityMVC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IS_STATIC_DETAIL", true);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("roomID", roomId);
        ObsaniaApplication.getContext().startActivity(intent);
    }

    /**
     * Has the same effect as onDetailClick and is bound to the card's frame instead of the detail
     * button.
     */
    public void onDetailFrameClick() {
        Intent intent = new Intent(ObsaniaApplication.getContext(), AirDetailActivityMVC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IS_STATIC_DETAIL", true);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("roomID", roomId);
        ObsaniaApplication.getContext().startActivity(intent);
    }

    /**
     * The two air icons are loaded through VectorDrawableCompat, and every other icon through
     * ContextCompat.
     */
    @Bindable
    public Drawable getIcon() {
        Drawable drawable = null;
        if (mMeasureType.getWhiteIcon() == R.drawable.ic_air_icon_grey
                || mMeasureType.getWhiteIcon() == R.drawable.ic_air_icon_white) {
            drawable = VectorDrawableCompat.create(ObsaniaApplication.getContext().getResources(),
                    mMeasureType.getWhiteIcon(), null);
        } else {
            drawable = ContextCompat.getDrawable(ObsaniaApplication.getContext(), mMeasureType.getWhiteIcon());
        }
        return drawable;
    }

    public void onGraphFrontLayout() {
        mListener.onGraphFrontLayout(mMeasureType, mPeriodType);
    }

    /**
     * Returning false leaves the long-click unconsumed. The reorder dialog is posted to the main
     * looper and needs a dashboard context to show.
     */
    public boolean onDayFrontLongClickLayout(View v) {
        Log.d(TAG, "onDayFrontLongClickLayout: ");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ObsaniaUtility.getDashboardContext() != null) {
                    Session session = Session.getInstance(ObsaniaUtility.getDashboardContext());
                    List<DragValues> list1 = session.getReorderedActiveMeasureTypes();
                    DialogFactory.showDialogForDragDropDashboardItems(ObsaniaUtility.getDashboardContext(), list1, new IdialogInterface() {
                        @Override
                        public void OnClickListener(ArrayList<Pair<Long,DragValues>> which) {
                            Log.d(TAG, "onDayFrontLongClickLayout: "+ "which : "+which.size());
                            session.clearMesaureTypeActive();
                            for(Pair<Long,DragValues> dragValuesPair : which){
                                session.setCardMesaureTypeActive(dragValuesPair.second);
                            }
                            session.commit(ObsaniaUtility.getDashboardContext());
                            iValueCardInterface.OnClickListener();
                        }
                    }, null);
                }
            }
        });
        return false;
    }

    /**
     * detailSave runs first in each click handler, so the MAC and room id statics are set before
     * the listener is called.
     */
    public void onMoreClick() {
        detailSave();
        mListener.onMoreClick(mMeasureType);
    }

    /**
     * Writes this card's MAC and room id into ObsaniaUtility statics, overwriting whatever card
     * last set them.
     */
    private void detailSave() {
        ObsaniaUtility.saveMacAddress(macAddress);
        ObsaniaUtility.setRoomID(roomId);
    }

    public void onShareClick() {
        detailSave();
        mListener.onShareClick(mMeasureType);

    }

    public void onExportClick() {
        detailSave();
        mListener.onExportClick(mMeasureType);
    }

    public void onDeleteClick() {
        detailSave();
        mListener.onDeleteTile();
    }

    /**
     * The write order must match the read order in the parcel constructor: data, period ordinal,
     * measure ordinal, MAC, room id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mData.get(), flags);
        // A null enum is written as -1, and any other value as its ordinal. For example, ordinal 2
        // is read back as values()[2], so reordering enum constants changes what an old parcel
        // maps to.
        dest.writeInt(mPeriodType == null ? -1 : mPeriodType.ordinal());
        dest.writeInt(mMeasureType != null ? mMeasureType.ordinal() : -1);
        dest.writeString(this.macAddress);
        dest.writeLong(this.roomId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Restores only the parcelled fields. The listener, the dialog interface and every visibility
     * flag keep their defaults, and no ObsaniaUtility statics are written.
     */
    protected ValueCardItemPresenter(Parcel in) {
        mData = new ObservableParcelable<>();
        mData.set((StatisticPeriodData) in.readParcelable(StatisticPeriodData.class.getClassLoader()));
        int tmpMPeriodType = in.readInt();
        // -1 maps back to null, which mirrors writeToParcel.
        this.mPeriodType = tmpMPeriodType == -1 ? null : PeriodType.values()[tmpMPeriodType];
        int tmpMMeasureType = in.readInt();
        this.mMeasureType = tmpMMeasureType == -1 ? null : MeasureType.values()[tmpMMeasureType];
        this.macAddress = in.readString();
        this.roomId = in.readLong();
    }

    /**
     * Android uses this creator to rebuild cards, or arrays of them, from a parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<ValueCardItemPresenter> CREATOR = new Parcelable.Creator<ValueCardItemPresenter>() {
        @Override
        public ValueCardItemPresenter createFromParcel(Parcel source) {
            return new ValueCardItemPresenter(source);
        }

        @Override
        public ValueCardItemPresenter[] newArray(int size) {
            return new ValueCardItemPresenter[size];
        }
    };
}
