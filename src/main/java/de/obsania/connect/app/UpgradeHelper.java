/*
 * Migrates the greenDAO schema when the database opens with an older version. onUpgrade picks a
 * branch from the old and new versions and creates the tables that each starting point lacks. For
 * starting points below 14 it then calls updateDatabase. updateDatabase makes sure BPDATA_TRACKING
 * exists with its movement-indicator column and creates ROOM_MODEL_TRACKING. Inside one
 * transaction, it copies the device-name list saved in preferences into room rows and gives each
 * ATDATA_TRACKING row the matching room id.
 */
package de.obsania.connect.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import de.obsania.connect.logic.models.AirDeviceNameModel;
import de.obsania.connect.persistence.ATDataTrackingDao;
import de.obsania.connect.persistence.BPDataTrackingDao;
import de.obsania.connect.persistence.DaoMaster;
import de.obsania.connect.persistence.NotificationModelTrackingDao;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.RoomModelTrackingDao;
import de.obsania.connect.utils.Options;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.joda.time.DateTime;

class UpgradeHelper extends DaoMaster.OpenHelper {

    UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        Log.e(UpgradeHelper.class.getName(), "oldVersion : " + oldVersion + "newVersion : " + newVersion);

        // Only upgrades that end at version 15 do anything; any other pair, such as 14 to 16,
        // leaves the schema as it is.
        if (oldVersion == 12 && newVersion == 15) {
            ATDataTrackingDao.createTable(db, false);
            NotificationModelTrackingDao.createTable(db, false);
            updateDatabase(db);
        } else if (oldVersion < 12 && newVersion == 15) {
            // Tables are created without IF NOT EXISTS, so each branch creates only the tables
            // missing at its starting version; creating one that already exists would throw.
            BPDataTrackingDao.createTable(db, false);
            ATDataTrackingDao.createTable(db, false);
            NotificationModelTrackingDao.createTable(db, false);
            updateDatabase(db);
        } else if (oldVersion == 13 && newVersion == 15) {
            NotificationModelTrackingDao.createTable(db, false);
            updateDatabase(db);
        } else if (oldVersion == 14 && newVersion == 15) {
            // Version 14 skips updateDatabase and gets only the notification table.
            NotificationModelTrackingDao.createTable(db, false);
        }
    }

    private void updateDatabase(Database db) {
        // Stays false if anything before beginTransaction throws, such as the preferences read.
        boolean inTransaction = false;
        try {
            // The ALTER throws if the column already exists (below 12 the table was just made with
            // it); that is only printed, so the room steps still run.
            BPDataTrackingDao.createTable(db, true);
            try {
                db.execSQL("ALTER TABLE BPDATA_TRACKING ADD COLUMN 'IS_MOVEMENT_INDICATOR' INTEGER DEFAULT 0;");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This is a plain CREATE TABLE again. If the room table already exists, it throws, the
            // outer catch prints the error, and no room rows are copied.
            RoomModelTrackingDao.createTable(db, false);

            // Check if there are device names models
            List<AirDeviceNameModel> airDeviceNameModelList = Options.getList(ObsaniaApplication.getContext(), "prefs.atdevicenamelist", new TypeToken<List<AirDeviceNameModel>>() {
            });
            String dbName;
            // The room inserts and device-id updates commit together. If one throws,
            // setTransactionSuccessful is skipped and endTransaction does not commit them.
            db.beginTransaction();
            inTransaction = true;
            // With an empty list, the transaction is still opened and marked successful with no
            // writes.
            if (airDeviceNameModelList.size() > 0) {

                for (int i = 0; i < airDeviceNameModelList.size(); i++) {
                    AirDeviceNameModel airDeviceNameModel = airDeviceNameModelList.get(i);

                    // Add room model into room model tracking database
                    RoomModelTracking roomModelTracking = new RoomModelTracking();
                    roomModelTracking.setMacAddress(airDeviceNameModel.getMacAddress());
                    // Room ids follow list order starting at 1. A list of three devices gets ids
                    // 1, 2 and 3, and every ATDATA_TRACKING row whose MAC address matches the
                    // second device gets DEVICE_ID 2.
                    roomModelTracking.setRoomId(i + 1);
                    roomModelTracking.setRoomName(airDeviceNameModel.getRoomName());
                    roomModelTracking.setIsActive(airDeviceNameModel.isActive());
                    roomModelTracking.setIsDeleted(false);
                    roomModelTracking.setDate(new DateTime().getMillis());

                    // Update device ID for respective MAC Address in ATDATA_TRACKING table
                    db.execSQL("UPDATE ATDATA_TRACKING SET " + ATDataTrackingDao.Properties.DeviceId.columnName + "=?" + " WHERE " + ATDataTrackingDao.Properties.MacAddress.columnName + "=?", new Object[]{Long.valueOf(roomModelTracking.getRoomId()), roomModelTracking.getMacAddress()});

                    // Insert room into room model tracking database
                    dbName = "INSERT INTO ROOM_MODEL_TRACKING" + " (" +
                            "IS_DELETED" + ", " + // 0: roomModelTracking.getIsDeleted()
                            "DATE" + ", " + // 1: roomModelTracking.getDate()
                            "IS_ACTIVE" + ", " + // 2: roomModelTracking.getIsActive()
                            "MAC_ADDRESS" + ", " +  // 3: roomModelTracking.getMacAddress()
                            "ROOM_ID" + ", " +  // 4: roomModelTracking.getRoomId()
                            "ROOM_NAME" + ") " + // 5: roomModelTracking.getRoomName()
                            "VALUES(?, ?, ?, ?, ?, ?)";
                    // The DAO session is not built until getWritableDatabase returns, so rows go
                    // in as raw SQL with bound arguments. Booleans are written as 1 or 0 because
                    // SQLite has no boolean type.
                    db.execSQL(dbName, new Object[]{
                            roomModelTracking.getIsDeleted() ? 1 : 0, // 0:
                            roomModelTracking.getDate(), // 1:
                            roomModelTracking.getIsActive() ? 1 : 0, // 2:
                            roomModelTracking.getMacAddress(), // 3:
                            Long.valueOf(roomModelTracking.getRoomId()), // 4:
                            roomModelTracking.getRoomName() // 5:
                    });
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are printed, not rethrown, so onUpgrade returns normally and the open helper
            // still records the new version.
            e.printStackTrace();
        } finally {
            // Ending a transaction this method did not begin would end the open helper's own.
            if (db != null && inTransaction) {
                db.endTransaction();
            }
        }
    }
}
