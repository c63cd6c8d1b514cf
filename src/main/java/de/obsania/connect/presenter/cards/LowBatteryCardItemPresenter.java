/*
 * Builds the closable low-battery card. The message is formatted with the device model, and the
 * image shows the battery level as a percentage with a remaining caption.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.FeedbackCardType;

import java.util.Locale;

public class LowBatteryCardItemPresenter extends FeedbackCardItemPresenter {

    public LowBatteryCardItemPresenter(Context context, String model, int batteryLevel, IFeedbackCardClickListener listener) {

        super(context.getString(R.string.systemcard_low_battery_title),
                String.format(Locale.getDefault(), context.getString(R.string.systemcard_low_battery_text), model),
                R.drawable.pic_hints_bubble,
                null,
                FeedbackCardType.LOWBATTERY,
                true,
                listener);

        // The level is appended as given, e.g. 15 becomes 15%.
        mImageValue.set(batteryLevel + "%");
        mImageDescription.set(context.getString(R.string.systemcard_remaining));
    }
}
