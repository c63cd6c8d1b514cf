/*
 * Builds a feedback card announcing a new high or low record for a measurement. The constructor
 * hands an empty message to the parent and then fills mMessage from a string template chosen by
 * measure type and direction. The high/low flag is kept for later queries through isHighRecord.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.utils.StringUtils;

import java.util.Locale;

public class RecordCardItemPresenter extends FeedbackCardItemPresenter {

    private boolean mIsHighRecord;


    public RecordCardItemPresenter(Context ctx, double value, MeasureType type, boolean isHighRecord, IFeedbackCardClickListener listener) {
        super(ctx.getString(R.string.systemcard_record_title),
                "", // will be filled by message
                R.drawable.pic_hints_steps_record,
                type,
                FeedbackCardType.RECORD,
                true,
                listener);

        mIsHighRecord = isHighRecord;

        // Zero serves as a "no template left to apply" marker, since Android resource ids are
        // never 0.
        int messageStringId = 0;
        if (type == MeasureType.STEPS) {
            // steps record's system card
            messageStringId = isHighRecord ? R.string.systemcard_record_step_high
                    : R.string.systemcard_record_step_low;

        } else if (type == MeasureType.WEIGHT) {
            // weight record's system card
            messageStringId = isHighRecord ? R.string.systemcard_record_weight_high
                    : R.string.systemcard_record_weight_low;
        } else {
            // general record card
            messageStringId = isHighRecord ? R.string.systemcard_record_general_high
                    : R.string.systemcard_record_general_low;
            // The general template takes two arguments, the formatted value and the measure type's
            // display name, unlike the one-argument step and weight templates; resetting the id to
            // 0 afterwards stops the block below from overwriting this message.
            mMessage.set(String.format(ctx.getString(messageStringId), StringUtils.getFormattedNumber(value), ctx.getString(type.getTypeName())));
            messageStringId = 0;
        }
        if (messageStringId != 0) {
            // Step and weight templates get only the formatted value, for example a step count for
            // a steps record.
            mMessage.set(String.format(Locale.getDefault(), ctx.getString(messageStringId), StringUtils.getFormattedNumber(value)));
        }
    }


    public boolean isHighRecord() {
        return mIsHighRecord;
    }
}
