/*
 * Static shortcuts to the GuserManager singleton that add a timestamped point record or read the
 * sum of all records.
 */
package com.zenlerix.earn.money.utils;

import android.content.Context;

public class CoinUtils {

    public static void addPoint(Context mContext, String message, int point) {
        GuserManager.getInstance().addPointModeByInstall(message, point);
    }

    public static int getUserPoint() {
        return GuserManager.getInstance().getUserCurrentPointCount();
    }
}
