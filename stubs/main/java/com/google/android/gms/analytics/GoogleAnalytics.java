// Stand-in for Google Analytics: the analytics service can't be reached here.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * The dispatch period schedules nothing here, unlike the real class.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics mInstance;
    private int localDispatchPeriod;

    public static GoogleAnalytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoogleAnalytics();
        }
        return mInstance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
