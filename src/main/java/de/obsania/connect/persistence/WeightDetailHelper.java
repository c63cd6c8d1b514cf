package de.obsania.connect.persistence;

import de.obsania.connect.app.DbHelper;

import java.util.List;

/**
 * Singleton that stores the raw details of scale weighings.
 */
public final class WeightDetailHelper {

    private static WeightDetailHelper sInstance;

    public static synchronized WeightDetailHelper getInstance() {
        if (sInstance == null) {
            sInstance = new WeightDetailHelper();
        }
        return sInstance;
    }

    private WeightDetailHelper() {}

    /**
     * Writes all details in one transaction; a weighing already stored for the same date and
     * device is replaced.
     */
    public void persist(final List<WeightDetail> weightDetails) {
        DbHelper.getInstance().getWeightDetailDao().insertOrReplaceInTx(weightDetails);
    }
}
