/*
 * Builds the non-closable email confirmation card. The base presenter gets a fixed title and
 * image, and the remaining day count picks both the message (error text at 0, countdown text
 * otherwise) and the value beside the image.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.FeedbackCardType;

import java.util.Locale;

public class ConfirmEmailReminderCardItemPresenter extends FeedbackCardItemPresenter {

    public ConfirmEmailReminderCardItemPresenter(Context context, int noOfDays, IFeedbackCardClickListener listener) {

        super(context.getString(R.string.systemcard_verification_title),
                context.getString(noOfDays == 0 ? R.string.systemcard_verification_error : R.string.systemcard_verification_countdown),
                R.drawable.pic_hints_bubble,
                FeedbackCardType.CONFIRMEMAIL,
                false,
                listener);

        // Exactly one day uses the singular string; any other count, including 0, fills the days
        // template, e.g. 3 gives that template with 3.
        mImageValue.set(noOfDays == 1 ? context.getString(R.string.systemcard_one_day) : String.format(Locale.getDefault(), context.getString(R.string.systemcard_days), noOfDays));
        mImageDescription.set(context.getString(R.string.systemcard_remaining));
    }
}
