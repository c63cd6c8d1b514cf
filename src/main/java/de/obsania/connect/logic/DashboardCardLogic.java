/*
 * Builds the dashboard's card list for one period by handing a shared list to SystemCardLogic and
 * ValueCardLogic in a fixed order. findGoalStartValue is first called with true for every
 * MeasureType. Then the live heart-rate card is added, then the period's value cards, and, only
 * for a DAY period that produced value cards, the registration, low-battery, system and tutorial
 * cards. The order of the cards follows this order of calls.
 */
package de.obsania.connect.logic;

import android.content.Context;

import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.cards.IDashboardCard;
import de.obsania.connect.presenter.cards.IDialogValueCardInterface;
import de.obsania.connect.presenter.cards.IFeedbackCardClickListener;
import de.obsania.connect.presenter.cards.ITutorialCardClickListener;
import de.obsania.connect.presenter.cards.IValueDayCardClickListener;
import de.obsania.connect.utils.StatisticHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DashboardCardLogic {
    /**
     * Returns a new list on each call; the listeners are only passed through to the card builders.
     */
    public static List<IDashboardCard> buildDashboardCards(Context context, DateTime initDate,
                                                           DataPeriod period,
                                                           IValueDayCardClickListener valueCardClickListener,
                                                           IFeedbackCardClickListener feedbackCardClickListener,
                                                           ITutorialCardClickListener tutorialCardClickListener,
                                                           IDialogValueCardInterface dialogValueCardInterface) {
        List<IDashboardCard> dashboardCards = new ArrayList<>();

        MeasureType[] measureTypes = MeasureType.values();

        // Runs for every MeasureType and finishes before any card is added.
        for (MeasureType measureType : measureTypes) {
            StatisticHelper.findGoalStartValue(context, measureType, true);
        }

        SystemCardLogic.addLiveHeartRateCard(context, dashboardCards, feedbackCardClickListener);
        // The size before the value cards lets the check below tell whether any value card was
        // added, even when the heart-rate card is present. For example, a size of 1 before and 1
        // after means none were added, so the day cards are skipped.
        int cardCountBeforeValueCards = dashboardCards.size();
        ValueCardLogic.addValueCardDataForPeriod(context, period, dashboardCards, valueCardClickListener,
                dialogValueCardInterface);
        // The feedback and tutorial cards of the shown day follow its value cards (without any,
        // the dashboard offers to add values or devices instead); the goal reminder measures its
        // distance from the latest weight.
        if (period.getPeriodType() == PeriodType.DAY && dashboardCards.size() > cardCountBeforeValueCards) {
            Tracking weight = TrackingHelper.getInstance().getLastValue(MeasureType.WEIGHT);
            SystemCardLogic.addRegistrationCard(context, dashboardCards, feedbackCardClickListener);
            SystemCardLogic.addLowBatteryCards(context, dashboardCards, feedbackCardClickListener);
            // With no stored weight, 0 is passed in its place.
            SystemCardLogic.addSystemCards(context, dashboardCards, initDate, weight != null ? weight.getValue() : 0, feedbackCardClickListener);
            SystemCardLogic.addTutorialCard(context, dashboardCards, tutorialCardClickListener);
        }

        return dashboardCards;
    }
}
