/*
 * Builds the non-closable live heart rate card with a fixed title, text and heart icon. Its
 * measure type is null, and onCloseClick forwards that null unchanged to the listener.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.FeedbackCardType;

public class LiveHeartRateCardItemPresenter extends FeedbackCardItemPresenter {

    public LiveHeartRateCardItemPresenter(Context context, IFeedbackCardClickListener listener) {

        super(context.getString(R.string.systemcard_live_heartrate_title),
                context.getString(R.string.systemcard_live_heartrate_text),
                R.drawable.ico_heart_large,
                null,
                FeedbackCardType.LIVEHEARTRATE,
                false,
                listener);
    }
}
