/*
 * Device capability that forwards phone events to a device: an incoming caller, a count of missed
 * calls and an unread SMS with its sender details, plus switching heart rate on or off. Each call
 * reports completion or failure through ISuccessCallback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

public interface IFeatureSendNotification extends IFeature {
    void sendCaller(Context context, String caller, String number, ISuccessCallback callback);

    void sendMissedCalls(Context context, int amount, ISuccessCallback callback);

    void sendUnreadSms(Context context, String message, String person, String number,
                       ISuccessCallback callback);

    void turnOnOffHeartRate(Context context, boolean onOff, ISuccessCallback callback);
}
