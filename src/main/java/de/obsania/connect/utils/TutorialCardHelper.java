/*
 * Lists the tutorial card types to show, in enum declaration order. A type qualifies when the
 * Session records fewer than MAX_DISMISS_COUNTER dismissals and its own condition holds for the
 * context. The first declared type is always left out.
 */
package de.obsania.connect.utils;

import android.content.Context;

import de.obsania.connect.logic.models.enums.TutorialCardType;

import java.util.ArrayList;
import java.util.List;

public final class TutorialCardHelper {

    @SuppressWarnings("unused")
    private static final String TAG = "TutorialCardHelper";
    /**
     * Once a type reaches three dismissals it is no longer returned.
     */
    private static final int MAX_DISMISS_COUNTER = 3;

    private TutorialCardHelper() {
    }

    public static List<TutorialCardType> getShowableTypes(Context context) {
        List<TutorialCardType> retList = new ArrayList<>();
        TutorialCardType[] values = TutorialCardType.values();
        Session session = Session.getInstance(context);
        for (TutorialCardType cardType : values) {
            if (session.getTutorialCardDismissedCounter(cardType) < MAX_DISMISS_COUNTER) {
                if (cardType.isConditionFulfilled(context)) {
                    if (values[0] != cardType) {
                        retList.add(cardType);
                    }
                }
            }
        }
        return retList;
    }
}
