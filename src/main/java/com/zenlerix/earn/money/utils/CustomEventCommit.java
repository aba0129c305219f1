/*
 * Sends custom analytics events through Umeng's MobclickAgent. Each event carries an "appname"
 * attribute and may carry a numeric value, and the short overloads flush straight away.
 */
package com.zenlerix.earn.money.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class CustomEventCommit {
    /**
     * Numeric value that callers can pass to the value overloads.
     */
    public final static int gaEventValue = 1;

    public static void commit(Context context, String event, String appName, boolean flush) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A null app name is sent as the literal text "null", so the map never holds a null value.
        map.put("appname", appName == null ? "null" : appName);
        MobclickAgent.onEvent(context, event, map);
        if (flush)
            MobclickAgent.flush(context);
    }

    /**
     * Short form that always flushes right after queuing the event.
     */
    public static void commit(Context context, String event, String appName) {
        commit(context, event, appName, true);
    }

    public static void commit(Context context, String event, String appName, int eventValue, boolean flush) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appname", appName == null ? "null" : appName);
        // The event's numeric value is passed separately from the attribute map.
        MobclickAgent.onEventValue(context, event, map, eventValue);
        if (flush)
            MobclickAgent.flush(context);

    }

    /**
     * Short form of the value variant, which always flushes.
     */
    public static void commit(Context context, String event, String appName, int eventValue) {
        commit(context, event, appName, eventValue, true);
    }

}
