/*
 * Builds a feedback card inviting the user to rate the app, with fixed title, text and image, no
 * measure type, the RATING feedback type and the passed click listener.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.FeedbackCardType;

public class RatingCardItemPresenter extends FeedbackCardItemPresenter {

    public RatingCardItemPresenter(Context ctx, IFeedbackCardClickListener listener) {
        super(ctx.getString(R.string.systemcard_rate_app_title),
                ctx.getString(R.string.systemcard_rate_app_text),
                R.drawable.pic_hints_app_feedback,
                null,
                FeedbackCardType.RATING,
                true,
                listener);
    }
}
