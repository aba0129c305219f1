// Stand-in for the Umeng analytics SDK: events are logged, not sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String event, Map<String, String> map) {
        Log.i(TAG, event + " " + map);
    }

    public static void onEventValue(Context context, String event, Map<String, String> map, int value) {
        Log.i(TAG, event + " " + map + " value=" + value);
    }

    public static void flush(Context context) {
        Log.i(TAG, "flush");
    }
}
