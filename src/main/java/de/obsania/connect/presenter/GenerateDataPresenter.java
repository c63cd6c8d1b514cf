/*
 * Debug screen that fills the local database with random test data, sends stored tracking data to
 * the backend, and clears data, goals and settings. The constructor puts every MeasureType into
 * either the scale icon list or the tracker icon list, and the icons marked active decide which
 * types onGoClick generates. Start and end dates come from dialogs built by createDialog, and both
 * the generate and the send action do nothing until both dates are set. Progress and status text
 * go to mCurrentlyGenerated, and mButtonsVisible hides the buttons while generation runs. As the
 * token callback, the presenter turns authentication failures during the send into status text.
 */
package de.obsania.connect.presenter;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.auth.ObsaniaAuthState;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.models.GenerateDataTypeIconPresenter;
import de.obsania.connect.utils.DbTestHelper;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class GenerateDataPresenter extends MVPPresenter implements ObsaniaAuthState.OnTokensRequestedCallback {

    private static final String TAG = GenerateDataPresenter.class.getSimpleName();
    private static final int LOADER_ID_SEND_TO_BACKEND = 1;
    private static final int LOADER_ID_RECEIVE_FROM_BACKEND = 2;
    /**
     * Formats the picked dates for the two date labels.
     */
    private static final DateTimeFormatter sFormatter = DateTimeFormat.forPattern("dd.MM.yyyy");
    private DateTime mStartDate;
    private DateTime mEndDate;
    /**
     * Stays 0 until the user types a valid integer.
     */
    private int mAmount;
    public ObservableArrayList<GenerateDataTypeIconPresenter> mIconListScales = new ObservableArrayList<>();
    public ObservableArrayList<GenerateDataTypeIconPresenter> mIconListTracker = new ObservableArrayList<>();
    public ObservableString mCurrentlyGenerated = new ObservableString();
    /**
     * The placeholder text stays until a date is picked.
     */
    public ObservableString mStartDateString = new ObservableString("startDate");
    public ObservableString mEndDateString = new ObservableString("endDate");
    public ObservableBoolean mButtonsVisible = new ObservableBoolean(true);
    /**
     * Reused on each run: it is cleared and then refilled from the active icons.
     */
    private List<MeasureType> mTypes = new ArrayList<>();

    public GenerateDataPresenter() {
        super();
        // Each type goes into exactly one list, chosen by isTrackerType.
        for (MeasureType t : MeasureType.values()) {
            if (t.isTrackerType()) {
                mIconListTracker.add(new GenerateDataTypeIconPresenter(t));
            } else {
                mIconListScales.add(new GenerateDataTypeIconPresenter(t));
            }
        }
    }

    public OnTextChangedListener getOnAmountChangedListener() {
        return text -> {
            try {
                // Input that does not parse, such as empty text, letters or a number too large for
                // an int, keeps the previous value; typing "12" and then "12a" leaves 12.
                mAmount = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // ignore
            }
        };
    }

    public GridLayoutManager getHorizontalLayoutManagerScales() {
        // The span count equals the number of icons, so all of them fit in one row.
        return new GridLayoutManager(getContext(), mIconListScales.size());
    }

    public GridLayoutManager getHorizontalLayoutManagerTracker() {
        return new GridLayoutManager(getContext(), mIconListTracker.size());
    }

    public void onStartDateClick() {
        createDialog(true).show();
    }

    public void onEndDateClick() {
        createDialog(false).show();
    }

    public void onGoClick() {
        // The start is not checked against the end; only the presence of both dates is checked.
        if (mStartDate != null && mEndDate != null) {
            // Flags the dashboard for a refresh and commits the session, so the dashboard reloads
            // after the generated data is written.
            Session session = Session.getInstance(getContext());
            session.setRefreshDashboard(true);
            session.commit(getContext());

            mTypes.clear();
            mTypes.addAll(getActiveTypes());
            // The buttons stay hidden until onReady shows them again.
            mButtonsVisible.set(false);

            DbTestHelper.generateRandomTestData(mAmount, mTypes, 3, mStartDate, mEndDate,
                    new DbTestHelper.OnProgressListener() {
                @Override
                public void onProgress(int step, String message, double progress) {
                    // Progress is cut to an int, so 42.7 is shown as "42%".
                    mCurrentlyGenerated.set("Schritt " + step + ": " + message + " -> " + (int) progress + "%");
                }

                @Override
                public void onReady() {
                    mCurrentlyGenerated.set("");
                    mButtonsVisible.set(true);
                }
            });
        }
    }

    public void onSendToBackendClick() {
        if (mStartDate != null && mEndDate != null) {
            // The background task is run through doAuthenticated, with this presenter as the
            // callback for token failures.
            AuthStateManager.getInstance().doAuthenticated(getContext(), doInBackground(LOADER_ID_SEND_TO_BACKEND, () -> {
                List<Tracking> data = ValueCardLogic.getStatisticData(null, mStartDate, mEndDate, true);
                int size = data.size();
                if (size > 0) {
                    Log.d(TAG, "onSendToBackendClick: sending " + size + " data points");
                    mCurrentlyGenerated.set("Sende " + size + " Datenpunkte...");
                    return RestLogic.getInstance().setDataPoints(data, DateTime.now());
                }
                // With no data points the task returns null, and the success handler then leaves
                // the status text as it was.
                return null;
            }).addOnSuccess(response -> {
                if (response != null) {
                    if (response.isSuccessful()) {
                        mCurrentlyGenerated.set("Daten erfolgreich gesendet.");
                    } else {
                        // A response that is not successful shows its HTTP status code.
                        mCurrentlyGenerated.set("Fehler: " + response.code());
                    }
                }
            }).addOnError(e -> {
                e.printStackTrace();
                mCurrentlyGenerated.set("Fehler: " + e.getMessage());
            }),
                    GenerateDataPresenter.this);
        }
    }

    public void onRandomSleepClick() {
        DateTime currentDate = DateTime.now();
        DbTestHelper.generateRandomSleep(currentDate, 7);
    }

    public void onDeleteDataClick() {
        deleteData();
        Toast.makeText(getContext(), "Alle Daten und Ziele wurden gelöscht.", Toast.LENGTH_SHORT).show();
    }

    public void onDeleteSettingsClick() {
        deleteDeviceSettings();
        Toast.makeText(getContext(), "Device Settings gelöscht.", Toast.LENGTH_SHORT).show();
    }

    public void onDeleteAllClick() {
        deleteData();
        Session.getInstance(getContext()).clearAllAndRestore(getContext());
        Toast.makeText(getContext(), "Alle Daten und Einstellungen wurden gelöscht.", Toast.LENGTH_SHORT).show();
    }

    private void deleteData() {
        // Removes every database row and then clears goals and records from the session;
        // onDeleteAllClick also clears and restores the rest of the session.
        DbHelper.getInstance().deleteAll();
        Session.getInstance(getContext()).clearGoalsAndRecords(getContext());
    }

    public void deleteDeviceSettings() {
        Session.getInstance(getContext()).clearDeviceSettings(getContext());
    }

    /**
     * Opens on the stored date, or on today if none is set. Joda months start at 1 and the
     * picker's at 0, hence the -1 here and the +1 below; for March, 3 becomes 2 and then 3 again.
     */
    private DatePickerDialog createDialog(boolean isStart) {
        DateTime dt = isStart ? mStartDate : mEndDate;
        if (dt == null) {
            dt = DateTime.now();
        }
        return new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            if (isStart) {
                // Both bounds are stored at midnight of the chosen day, so the end date starts
                // that day rather than ending it.
                mStartDate = new DateTime(year, month + 1, dayOfMonth, 0, 0);
                mStartDateString.set(mStartDate.toString(sFormatter));
            } else {
                mEndDate = new DateTime(year, month + 1, dayOfMonth, 0, 0);
                mEndDateString.set(mEndDate.toString(sFormatter));
            }
        }, dt.getYear(), dt.getMonthOfYear() - 1, dt.getDayOfMonth());
    }

    /**
     * Active scale types come first, then active tracker types.
     */
    private List<MeasureType> getActiveTypes() {
        List<MeasureType> types = new ArrayList<>();
        for (GenerateDataTypeIconPresenter p : mIconListScales) {
            addIfActive(types, p);
        }
        for (GenerateDataTypeIconPresenter p : mIconListTracker) {
            addIfActive(types, p);
        }
        return types;
    }

    private void addIfActive(List<MeasureType> types, GenerateDataTypeIconPresenter p) {
        if (p.isActive()) {
            types.add(p.mType);
        }
    }

    private <T> void logList(String prefix, List<T> list) {
        // Logs the entry count and then one line per element, using its toString.
        Log.d(TAG, prefix + ": " + list.size() + " entries");
        for (T o : list) {
            Log.d(TAG, prefix + ": " + o);
        }
    }

    @Override
    public void onTokensRequested(int returnCode) {
        Log.d(TAG, "onTokensRequested: " + returnCode);
        // -2: refresh failed, -5: unknown failure
        if (returnCode == -2) {
            String msg = "Refresh token ist abgelaufen. Bitte erneut einloogen.";
            mCurrentlyGenerated.set(msg);
        } else if (returnCode == -5) {
            mCurrentlyGenerated.set("Unbekannter Fehler.");
        }
    }

}
