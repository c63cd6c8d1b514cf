/*
 * Receives incoming SMS and phone-state broadcasts and forwards them to each connected device that
 * offers the send-notification feature. For an SMS it takes the sender and body from the intent's
 * message parts, falling back to the first inbox row, looks up a contact name and calls
 * sendUnreadSms. When the phone rings it sends the caller's name, with non-ASCII characters
 * replaced, and the number. When the phone goes idle it counts unread missed calls in the call log
 * and sends that count. Each path first checks its permissions and sends nothing without them, and
 * the device list is rebuilt from the Session on every broadcast.
 */
package de.obsania.connect.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.util.Log;

import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureSendNotification;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.PermissionHelper;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class PhoneCallReceiver extends BroadcastReceiver {
    private static final String TAG = "PhoneCallReceiver";

    /**
     * Returns null when the contacts permission check fails or the provider returns no cursor. It
     * returns an empty string when no contact matches, and otherwise the display name from the
     * first PhoneLookup row.
     */
    public static String getContactName(Context context, String phoneNumber) {
        String contactName = null;
        //verifies whether the Read Contacts permission is given.
        if (PermissionHelper.hasReadCallernamePermission(context)) {

        //defines the column to get back from the provider.
        String[] projection = new String[] {
                ContactsContract.PhoneLookup.DISPLAY_NAME
        };

        // Uri.encode escapes characters such as '+' and '#', so the whole number stays one path
        // segment of the filter URI instead of being read as URI syntax.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);

        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }

        // From here on, a number with no matching contact yields "" rather than null, so null
        // comes only from the permission and null-cursor cases.
        if (contactName == null) {
            contactName = "";
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        }

        return contactName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "new Incoming PhoneCall/SMS" );

        // Extras may be null, and both branches below check for that before reading from them.
        Bundle extras = intent.getExtras();
        intent.getStringExtra("as");

        Session session = Session.getInstance(context);
        String action = intent.getAction();
        // Any other action, or a null action, goes to the phone-state branch, which depends on the
        // EXTRA_STATE extra being present.
        if (action != null && intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            // If the SMS-read check, the phone-state check or the extras are missing, the
            // broadcast is dropped without any log or send.
            if (PermissionHelper.hasReadSmsPermission(context) && extras != null && PermissionHelper.hasPhoneStatePermission(context)) {
                Uri uriSms = Uri.parse("content://sms/inbox");
                // The query has no selection and no sort order, so the provider decides which
                // inbox row comes first.
                Cursor c = context.getContentResolver().query(uriSms, new String[]{"_id", "address", "date", "body"}, null, null, null);
                String number = null;
                String SMSBody = null;
                int unreadCount = 0;

                Log.d(TAG, "onReceive: incoming number: " + extras.getString("incoming_number"));

                if (c != null) {
                    if (c.moveToFirst()) {
                        // unreadCount is the total number of inbox rows the query returned, read
                        // or not, and it is only ever logged.
                        unreadCount = c.getCount();
                    }
                    // The moveToFirst below rewinds the cursor after this dump, whatever position
                    // the dump leaves it at.
                    ObsaniaUtility.printCursor(c, "SMS");
                }

                // If the cursor is null or the inbox is empty, nothing is sent, even when the
                // intent itself carries a message.
                if (c != null) {
                    // The first row the provider returns is read, and the message carried in the
                    // intent replaces it when present. Columns 1 and 3 follow the projection
                    // order, so they are address and body.
                    if (c.moveToFirst()) {

                            SMSBody = c.getString(3);
                            number = c.getString(1);
                            // A long SMS arrives as several parts, and their bodies are joined in
                            // order while the sender comes from the first part. For example, parts
                            // "Hello " and "world" give "Hello world".
                            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                            if (messages != null && messages.length > 0) {
                                number = messages[0].getOriginatingAddress();
                                StringBuilder body = new StringBuilder();
                                for (SmsMessage message : messages) {
                                    body.append(message.getMessageBody());
                                }
                                SMSBody = body.toString();
                            }

                            System.out.println("======&gt; Mobile number =&gt; " + number);
                            System.out.println("=====&gt; SMS Text =&gt; " + SMSBody);

                            // Retrieve the contact Name
                                if(number != null){
                                    // The name may be null (no contacts permission) or "" (no
                                    // match). It is passed on unchanged, whereas the ringing path
                                    // converts special characters first.
                                    String contactName = getContactName(context, number);
                                    Log.d(TAG, "new unread sms, total count: " + unreadCount + "  Name " + contactName);

                                    // Each device gets its own callback. A failed send is only
                                    // logged and does not stop the sends to the remaining devices.
                                    for (IFeatureSendNotification notification : getSupportedDevices(session)) {
                                        notification.sendUnreadSms(context, number, contactName , SMSBody, new ISuccessCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.d(TAG, "missed sms send to tracker");

                                            }

                                            @Override
                                            public void onFailure(Throwable e) {
                                                Log.e(TAG, "onFailure: ", e);
                                            }
                                        });
                                    }
                                    }
                        }
                    c.close();
                    }
            }
        }

        else if (extras != null && PermissionHelper.hasPhoneStatePermission(context)) {
            // This branch runs only when the action is not SMS_RECEIVED. An SMS broadcast that
            // fails its permission checks therefore never arrives here.
            String state = extras.getString(TelephonyManager.EXTRA_STATE);


            if (state != null) {
                // The three state checks are separate ifs, but a single state string can match at
                // most one of them.
                if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    Log.d(TAG, "phone is ringing");

                    // If the broadcast carries no incoming number, no caller notification is sent
                    // for this ring.
                    String incomingNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

                    Log.d(TAG, "onReceive: incoming number: " + incomingNumber);

                    if (incomingNumber != null) {
                        String contactName = getContactName(context, incomingNumber);

                        System.out.println(":::: CAllER Name old>>>>>>>>>>>>>>:  " + contactName);

                        // Only a non-empty name is converted. A null name is sent as null and an
                        // empty one as "".
                        if (contactName != null && contactName.length() > 0) {
                            contactName = convertSpecialCharacters(contactName);

                        }

                        System.out.println(":::: CAllER Name New>>>>>>>>>>>>>>:  " + contactName);
                        Log.d(TAG, "onReceive2: incoming caller: "  + contactName);

                        for (IFeatureSendNotification notification : getSupportedDevices(session)) {
                            notification.sendCaller(context, contactName, incomingNumber, new ISuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    Log.d(TAG, "missed calls send to tracker");

                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    Log.e(TAG, "onFailure: ", e);
                                }
                            });
                        }
                    }
                }

                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    Log.d(TAG, "call was received from user");


                }


                // Every change to idle runs a fresh count and sends it, whether or not the last
                // call was missed.
                if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    Log.d(TAG, "phone is idle");



                    if (PermissionHelper.hasReadCallLogPermission(context)) {
                        final String[] projection = new String[]{
                                CallLog.Calls.CACHED_NAME,
                                CallLog.Calls.CACHED_NUMBER_LABEL,
                                CallLog.Calls.TYPE,
                                CallLog.Calls.DATE,
                                CallLog.Calls.NUMBER
                        };

                        // The selection expands to "type=3 AND is_read= 0", because MISSED_TYPE is
                        // 3, so only missed calls not yet marked read are counted.
                        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection,
                                String.format("%s=%d AND %s= 0", CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE, CallLog.Calls.IS_READ)

                                , null, null);

                        int unreadCount = 0;

                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    // The count is read only when at least one row exists, so an
                                    // empty result leaves unreadCount at 0.
                                    unreadCount = cursor.getCount();

                                    int clmName = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
                                    int clmNumber  = cursor.getColumnIndex(CallLog.Calls.NUMBER);

                                    cursor.getString(clmName);

                                    cursor.getString(clmNumber);

                                }// end moveToFirst
                            } finally {
                                // The finally block closes the cursor even if reading a row
                                // throws.
                                if (!cursor.isClosed()) cursor.close();
                            }

                        } else {
                            Log.e(TAG, "onReceive: cursor is null");
                        }
                        Log.d(TAG, "new missed call, total count: " + unreadCount);

                        // The count is sent even when it is 0 or the cursor was null, so devices
                        // also receive 0 when nothing is unread.
                        for (IFeatureSendNotification notification : getSupportedDevices(session)) {
                            notification.sendMissedCalls(context, unreadCount, new ISuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    Log.d(TAG, "missed calls send to tracker");

                                }

                                @Override
                                public void onFailure(Throwable e) {
                                }
                            });
                        }
                    }
                }
            }
        }
    }


    /**
     * Creates a BaseDevice for each device the Session reports as connected and keeps the
     * notification feature of those that support it. Devices without the feature are skipped, and
     * an empty list means the loops send nothing.
     */
    private List<IFeatureSendNotification> getSupportedDevices(Session session) {
        List<IFeatureSendNotification> devices = new ArrayList<>();
        for (BluetoothDeviceItemPresenter device : session.getConnectedDevices()) {
            BaseDevice baseDevice = session.createBaseDevice(device);
            if (baseDevice.isFeatureSupport(IFeatureSendNotification.class)) {
                devices.add(baseDevice.getFeature(IFeatureSendNotification.class));
            }
        }
        return devices;
    }

    /*
        Method to get the name of the caller.
     */
    private String queryCallerName(Context context, String phoneNumber){
        // Reads the name cached in the call log, not the contacts provider. The number is bound
        // through the "?" placeholder rather than pasted into the SQL. Returns null when the
        // permission, the cursor or a matching row is missing, and otherwise the name from the
        // first match.
        String callerName = null;
        if (PermissionHelper.hasReadCallLogPermission(context)) {
            //call log
            String[] projection = new String[]{CallLog.Calls.CACHED_NAME};
            String selection = CallLog.Calls.NUMBER + " = ?";
            String[] selectionArgs = new String[]{phoneNumber};
            final Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, selection, selectionArgs, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    callerName = cursor.getString(
                            cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                }
                cursor.close();
            }
        }
        return callerName;
    }


    private String  convertSpecialCharacters (String name){
        String nfdNormalizedString = "";

        System.out.println(":::CHARACTER1: " + Normalizer.normalize(name, Normalizer.Form.NFD));

        System.out.println(":::CHARACTER2: " + name.replaceAll("[^\\p{ASCII}]", "?"));

        nfdNormalizedString = Normalizer.normalize(name, Normalizer.Form.NFD);

        // Replaces each character outside 7-bit ASCII with '?', one per character of the original
        // name. For example, "Zoë" written with a precomposed ë becomes "Zo?".
        return name.replaceAll("[^\\p{ASCII}]", "?");
    }



}
