/*
 * Builds the closable goal reminder card, whose message states the formatted goal and the day
 * count and whose image shows the progress with its unit.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.utils.StringUtils;

import java.util.Locale;

public class GoalReminderCardItemPresenter extends FeedbackCardItemPresenter {

    public GoalReminderCardItemPresenter(Context context, double goal, double progress, int noOfDays, MeasureType type, IFeedbackCardClickListener listener) {

        // Exactly 1 day uses the singular string and any other count the days template, e.g. 5
        // becomes that template with 5; the goal is formatted by StringUtils.getFormattedNumber.
        super(context.getString(R.string.systemcard_dont_forget_goal_title),
                String.format(Locale.getDefault(), context.getString(R.string.systemcard_dont_forget_goal_text), StringUtils.getFormattedNumber(goal), noOfDays == 1 ? context.getString(R.string.systemcard_one_day) : String.format(Locale.getDefault(), context.getString(R.string.systemcard_days), noOfDays)),
                R.drawable.pic_hints_bubble,
                type,
                FeedbackCardType.GOALREMINDER,
                true,
                listener);

        // The progress next to the image is suffixed with the card's measure unit.
        mImageValue.set(StringUtils.getFormattedNumber(progress) + type.getUnit());
        // type is dereferenced for its unit above, so it must not be null.
        mImageDescription.set(context.getString(R.string.systemcard_to_goal));
    }
}
