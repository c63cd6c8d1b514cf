/*
 * Lists six record kinds, each paired with the string resource id of its title, which getTitle
 * returns unchanged.
 */
package de.obsania.connect.logic.models.enums;

import de.obsania.connect.R;

public enum OptionsRecordType {
    REGISTRATION(R.string.records_at_obsania_since),
    LOWESTWEIGHT(R.string.records_lowest_weight),
    HIGHESTWEIGHT(R.string.records_highest_weight),
    MOSTSTEPS(R.string.records_most_active_day),
    FEWESTSTEPS(R.string.records_least_active_day),
    TOTALSTEPS(R.string.records_steps_sum);

    private int mTitle;

    OptionsRecordType(int title) {
        mTitle = title;
    }

    public int getTitle() {
        return mTitle;
    }
}
