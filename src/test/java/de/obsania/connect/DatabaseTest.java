/*
 * Checks the database the app opens on start: a fresh one at version 15, and upgrades from schemas
 * 11 to 14. restartWithOldDatabase closes the open database, deletes and rebuilds it with the
 * tables of the chosen old version, inserts the test's rows, stamps that version, saves two room
 * names in the old preference format and runs the application's onCreate again so the upgrade
 * happens. Results are read back through DbHelper, ATHelper and BPHelper, and assertRooms checks
 * the rooms made from the saved names.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATDataTrackingDao;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.BPDataTrackingDao;
import de.obsania.connect.persistence.DeviceDao;
import de.obsania.connect.persistence.MamboRawSleepDao;
import de.obsania.connect.persistence.MovementDurationDao;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.RoomModelTrackingDao;
import de.obsania.connect.persistence.RunningActivityDao;
import de.obsania.connect.persistence.SleepDurationDao;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.persistence.WeightDetailDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The database the app opens at its start: a fresh one, and upgrades from schema 11, 12, 13 and 14. */
public class DatabaseTest extends AppTest {

    /**
     * These MACs link the saved room names to rooms and stored air readings.
     */
    private static final String KITCHEN = "AA:BB:CC:DD:EE:01";
    private static final String OFFICE = "AA:BB:CC:DD:EE:02";

    @Test
    public void freshStartOpensEveryTableAtVersion15() {
        SQLiteDatabase db = rawDb();
        assertEquals(15, db.getVersion());
        List<String> tables = tables(db);
        for (String table : new String[]{"TRACKING", "RUNNING_ACTIVITY", "SLEEP_DURATION", "DEVICE", "WEIGHT_DETAIL",
                "MAMBO_RAW_SLEEP", "MOVEMENT_DURATION", "BPDATA_TRACKING", "ATDATA_TRACKING", "ROOM_MODEL_TRACKING",
                "NOTIFICATION_MODEL_TRACKING"}) {
            assertTrue(table + " in " + tables, tables.contains(table));
        }
        // A fresh database holds no tracking rows.
        assertEquals(0, DbHelper.getInstance().getTrackingDao().count());
    }

    @Test
    public void upgradeFrom11KeepsItsRowsAndMakesTheRooms() {
        // A single TRACKING row has to survive the upgrade from 11, where no blood pressure, air
        // or room tables exist yet.
        restartWithOldDatabase(11, db -> db.execSQL("INSERT INTO TRACKING (DATE, TYPE, VALUE, DURATION) VALUES (?, 1, 80.5, 0)",
                new Object[]{1_600_000_000_000L}));

        assertEquals(1, DbHelper.getInstance().getTrackingDao().count());
        assertTrue(tables(rawDb()).contains("ROOM_MODEL_TRACKING"));
        assertRooms();
    }

    @Test
    public void upgradeFrom12AddsAirTablesAndMovesSavedRoomNamesIntoRooms() {
        // At 12 the blood pressure table lacks the movement indicator column, which the upgrade
        // must add.
        restartWithOldDatabase(12, db -> insertBp(db, 1_600_000_000_000L));

        assertEquals(15, rawDb().getVersion());
        assertTrue(tables(rawDb()).contains("NOTIFICATION_MODEL_TRACKING"));
        // the old reading is still there and reads the added column as not set
        BPDataTracking bp = BPHelper.getInstance().getForDate(1_600_000_000_000L);
        assertEquals(128, bp.getSystolic(), 0);
        // The row written before the column existed must read back as false.
        assertFalse(bp.getIsMovementIndicator());
        assertRooms();
    }

    @Test
    public void upgradeFrom13GivesStoredAirReadingsTheirRoomIds() {
        // Two air readings for the OFFICE MAC are stored, which has no room id before the upgrade.
        restartWithOldDatabase(13, db -> {
            insertBp(db, 1_600_000_000_000L);
            db.execSQL("INSERT INTO ATDATA_TRACKING (DATE, PMVALUE, TEMPERATURE, MAC_ADDRESS) VALUES (?, ?, ?, ?)",
                    new Object[]{1_600_000_000_000L, 12.0, 21.5, OFFICE});
            db.execSQL("INSERT INTO ATDATA_TRACKING (DATE, PMVALUE, TEMPERATURE, MAC_ADDRESS) VALUES (?, ?, ?, ?)",
                    new Object[]{1_600_000_600_000L, 14.0, 21.0, OFFICE});
        });

        assertRooms();
        // OFFICE is second in the saved list and gets room id 2, so both of its readings are found
        // under id 2.
        List<ATDataTracking> office = ATHelper.getInstance().getAllValuesForRoomId(2);
        assertEquals(2, office.size());
        assertEquals(12.0, office.get(0).getPMValue(), 0);
        // Room 1 (KITCHEN) has no readings, and the helper then returns null rather than an empty
        // list.
        assertEquals(null, ATHelper.getInstance().getAllValuesForRoomId(1));
        assertFalse(BPHelper.getInstance().getForDate(1_600_000_000_000L).getIsMovementIndicator());
    }

    @Test
    public void upgradeFrom14OnlyAddsTheNotificationTable() {
        // Version 14 already has a rooms table, here holding Hall with room id 7.
        restartWithOldDatabase(14, db -> db.execSQL("INSERT INTO ROOM_MODEL_TRACKING (ROOM_NAME, MAC_ADDRESS, ROOM_ID, DATE,"
                + " IS_ACTIVE, IS_DELETED) VALUES ('Hall', ?, 7, 1, 1, 0)", new Object[]{KITCHEN}));

        assertTrue(tables(rawDb()).contains("NOTIFICATION_MODEL_TRACKING"));
        List<RoomModelTracking> rooms = ATHelper.getInstance().getRoomModelTrackingList();
        // Only Hall remains: from 14 on, the saved room names are not turned into rooms.
        assertEquals(1, rooms.size());
        assertEquals("Hall", rooms.get(0).getRoomName());
        // The notification table is added empty.
        assertEquals(0, DbHelper.getInstance().getNotificationModelTrackingDao().count());
    }

    /** Two rooms come from the saved names, numbered in list order. */
    private static void assertRooms() {
        // Kitchen comes first in the saved list, so it gets room id 1 and keeps its active flag;
        // Office gets 2 and stays inactive.
        RoomModelTracking kitchen = ATHelper.getInstance().getRoomModelTrackingListFromMac(KITCHEN);
        RoomModelTracking office = ATHelper.getInstance().getRoomModelTrackingFromRoomID(2);
        assertEquals("Kitchen", kitchen.getRoomName());
        assertEquals(1, kitchen.getRoomId());
        assertTrue(kitchen.getIsActive());
        assertEquals("Office", office.getRoomName());
        assertEquals(OFFICE, office.getMacAddress());
        assertFalse(office.getIsActive());
        assertEquals(2, ATHelper.getInstance().getRoomModelTrackingList().size());
    }

    /**
     * Lets each test write rows into the old schema before the version is stamped and the app
     * upgrades it.
     */
    private interface Rows {
        void insert(Database db);
    }

    /**
     * Replaces the database the app opened with one of the given old schema version holding the
     * given rows, saves two room names as the old app kept them, and starts the app again.
     */
    private static void restartWithOldDatabase(int version, Rows rows) {
        Context context = RuntimeEnvironment.getApplication();
        // The app's open database is closed before its file is deleted and rebuilt under the same
        // name.
        DbHelper.getInstance().getDaoSession().getDatabase().close();
        context.deleteDatabase("obsaniaDB");

        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("obsaniaDB"), null);
        Database db = new StandardDatabase(raw);
        TrackingDao.createTable(db, false);
        RunningActivityDao.createTable(db, false);
        SleepDurationDao.createTable(db, false);
        DeviceDao.createTable(db, false);
        WeightDetailDao.createTable(db, false);
        MamboRawSleepDao.createTable(db, false);
        MovementDurationDao.createTable(db, false);
        // Versions 12 and 13 get a blood pressure table without the movement column. From 14 on,
        // the current DAO tables, rooms included, are used; 11 has neither.
        if (version == 12 || version == 13) {
            // before 14 the readings had no movement indicator, before 12 there were none
            db.execSQL("CREATE TABLE BPDATA_TRACKING (_id INTEGER PRIMARY KEY, DATE INTEGER, SYSTOLIC REAL NOT NULL,"
                    + " DISYSTOLIC REAL NOT NULL, PULSE REAL NOT NULL, IS_IRREGULAR_HRT_BEAT INTEGER NOT NULL,"
                    + " DEVICE_ID INTEGER, USER_NO INTEGER NOT NULL, MEASURE_TYPE INTEGER)");
        } else if (version >= 14) {
            BPDataTrackingDao.createTable(db, false);
            RoomModelTrackingDao.createTable(db, false);
        }
        // The air readings table exists only from schema 13 on.
        if (version >= 13) {
            ATDataTrackingDao.createTable(db, false);
        }
        rows.insert(db);
        // The old version is set after the rows, so the app's next open sees it and runs the
        // upgrade.
        raw.setVersion(version);
        raw.close();

        // commit writes synchronously, so the saved names are in place when onCreate reads them
        // during the upgrade.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefs.atdevicenamelist",
                "[{\"macAddress\":\"" + KITCHEN + "\",\"roomName\":\"Kitchen\",\"isActive\":true},"
                        + "{\"macAddress\":\"" + OFFICE + "\",\"roomName\":\"Office\",\"isActive\":false}]").commit();

        ((ObsaniaApplication) context).onCreate();
    }

    /**
     * Fixed readings of 128/84/66 let the tests check the systolic value after the upgrade. Later
     * columns are left unset.
     */
    private static void insertBp(Database db, long date) {
        db.execSQL("INSERT INTO BPDATA_TRACKING (DATE, SYSTOLIC, DISYSTOLIC, PULSE, IS_IRREGULAR_HRT_BEAT, USER_NO)"
                + " VALUES (?, 128, 84, 66, 0, 1)", new Object[]{date});
    }

    private static SQLiteDatabase rawDb() {
        // Gives the raw Android database, for its version number and for queries on sqlite_master.
        return (SQLiteDatabase) DbHelper.getInstance().getDaoSession().getDatabase().getRawDatabase();
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // sqlite_master lists every table by name. The try-with-resources closes the cursor even
        // if reading fails.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }
}
