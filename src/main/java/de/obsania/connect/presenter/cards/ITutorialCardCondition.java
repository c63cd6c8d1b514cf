package de.obsania.connect.presenter.cards;

import android.content.Context;

/**
 * Decides from a Context whether a tutorial card may be shown.
 */
public interface ITutorialCardCondition {

    boolean canShow(final Context context);
}
