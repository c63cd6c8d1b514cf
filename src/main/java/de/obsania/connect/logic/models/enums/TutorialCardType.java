/*
 * Lists the tutorial cards, each with its text, resolved from string resources when the enum
 * loads, and an optional display condition. isConditionFulfilled runs that condition against a
 * Context. The helpers behind the conditions read flags from the Session instance, so whether a
 * card qualifies depends on that session state at the time of the call.
 */
package de.obsania.connect.logic.models.enums;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.presenter.cards.ITutorialCardCondition;
import de.obsania.connect.utils.Session;

public enum TutorialCardType {

    /**
     * SERVER_DOWN qualifies only while the session reports the server as down, and PULL_TO_REFRESH
     * only until pull-to-refresh has been used.
     */
    SERVER_DOWN(ObsaniaApplication.getContext().getResources().getString(R.string.alert_server_error), TutorialCardType::needsNoticeServerDown),
    PULL_TO_REFRESH(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_pull_to_refresh), TutorialCardType::needsNoPullToRefresh),
    /**
     * Constants built without a condition leave mCondition null, so they always qualify.
     */
    ACTIVATE_SCALE(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_activate_scale)),
    GO_TO_DETAIL(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_go_to_detail)),
    GO_TO_GRAPH_ICON(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_tab_graph_icon)),
    ADD_DEVICES(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_add_new_devices)),
    CHOOSE_SHOWN_TYPES(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_choose_shown_parameters)),
    ADD_SCALE(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_add_scale_tap)),
    YOU_LOOK_GREAT(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_you_look_great)),
    SAVING_ELECTRICITY(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_saving_electricity), TutorialCardType::needsTracker),
    MANY_MEASUREMENTS_SCALE(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_many_measurements_scale), TutorialCardType::needsWeightScale),
    MANY_MEASUREMENTS_TRACKER(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_many_measurements_tracker), TutorialCardType::needsTracker),
    PIN_CODE(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_pincode), TutorialCardType::needsTracker),
    REGISTRATION(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_register_later)),
    CHOOSE_SLOT(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_choose_slot), TutorialCardType::needsWeightScale),
    CHOOSE_OTHER_DAY(ObsaniaApplication.getContext().getResources().getString(R.string.tutorialcard_choose_other_day));


    /**
     * Holds the resolved text itself, not a resource id.
     */
    String mTextId;
    private ITutorialCardCondition mCondition;


    TutorialCardType(String resTextId) {
        mTextId = resTextId;
    }

    TutorialCardType(String resTextId, ITutorialCardCondition condition) {
        mTextId = resTextId;
        mCondition = condition;
    }

    public String getTextId() {
        return mTextId;
    }

    public boolean isConditionFulfilled(Context context) {
        // The null check comes first so canShow is never called on a missing condition; for
        // example, ADD_DEVICES returns true without touching Session.
        return (mCondition == null) || mCondition.canShow(context);
    }

    private static boolean needsNoPullToRefresh(Context context) {
        return !Session.getInstance(context).isPullToRefreshUsed();
    }

    /**
     * Its shape fits ITutorialCardCondition, so it is passed as a method reference;
     * SAVING_ELECTRICITY, MANY_MEASUREMENTS_TRACKER and PIN_CODE share it.
     */
    private static boolean needsTracker(Context context) {
        return Session.getInstance(context).hasTracker();
    }

    /**
     * Gates MANY_MEASUREMENTS_SCALE and CHOOSE_SLOT on the session having a weight scale.
     */
    private static boolean needsWeightScale(Context context) {
        return Session.getInstance(context).hasWeightScale();
    }

    public static boolean needsNoticeServerDown(Context context) {
        return Session.getInstance(context).isServerDown();
    }
}
