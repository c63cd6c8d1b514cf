/*
 * Builds the closable goal card for a measure type. The goalReached flag picks the title, trophy
 * image and message text, and the constructor replaces the empty message passed to the base with a
 * formatted one.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;

import java.util.Locale;

public class GoalReachedCardItemPresenter extends FeedbackCardItemPresenter {

    public GoalReachedCardItemPresenter(Context context, boolean goalReached, int value, int noOfDays, MeasureType type, IFeedbackCardClickListener listener) {

        super(context.getString(goalReached ? R.string.systemcard_goal_not_reached_title : R.string.systemcard_goal_reached_title),
                "",
                goalReached ? R.drawable.pic_trophy_grey : R.drawable.pic_trophy,
                type,
                FeedbackCardType.GOALREACHED,
                true,
                listener);

        // type must be non-null. Goal type 1 with goalReached false uses the daily text filled
        // with the measure's name; otherwise true formats value into the not-reached text, and
        // false fills the reached text with value as a string and a day phrase, the singular one
        // for exactly 1, e.g. 4 gives the days template with 4.
        if (type.getGoalType() == 1 && !goalReached)
            mMessage.set(String.format(Locale.getDefault(), context.getString(R.string.systemcard_daily_goal_reached), context.getString(type.getTypeName())));
        else
            mMessage.set(goalReached ? String.format(Locale.getDefault(), context.getString(R.string.systemcard_goal_not_reached_text), value) :
                    String.format(Locale.getDefault(), context.getString(R.string.systemcard_goal_reached_text), String.valueOf(value), noOfDays == 1 ? context.getString(R.string.systemcard_one_day) : String.format(Locale.getDefault(), context.getString(R.string.systemcard_days), noOfDays)));
    }
}
