package de.obsania.connect.ui.activities;

import android.content.Context;
import android.os.AsyncTask;

public class GetVersionCode extends AsyncTask<Void, String, String> {
    private Context context;

    public GetVersionCode(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return "0.0.0.0";

    }

    @Override
    protected void onPostExecute(String onlineVersion) {
        super.onPostExecute(onlineVersion);

    }

    /**
     * Compares the names part by part as integers and returns -1, 0 or 1: "1.10" against "1.9"
     * gives 1 because 10 > 9, while "1.2" against "1.2.1" ties on both shared parts, so the longer
     * new name wins and the result is -1. A non-numeric part makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int compareVersionNames(String oldVersionName, String newVersionName) {
        int res = 0;

        String[] oldNumbers = oldVersionName.split("\\.");
        String[] newNumbers = newVersionName.split("\\.");

        // To avoid IndexOutOfBounds
        int maxIndex = Math.min(oldNumbers.length, newNumbers.length);

        for (int i = 0; i < maxIndex; i++) {
            int oldVersionPart = Integer.valueOf(oldNumbers[i]);
            int newVersionPart = Integer.valueOf(newNumbers[i]);

            if (oldVersionPart < newVersionPart) {
                res = -1;
                break;
            } else if (oldVersionPart > newVersionPart) {
                res = 1;
                break;
            }
        }

        // If versions are the same so far, but they have different length...
        if (res == 0 && oldNumbers.length != newNumbers.length) {
            res = (oldNumbers.length > newNumbers.length) ? 1 : -1;
        }

        return res;
    }
}
