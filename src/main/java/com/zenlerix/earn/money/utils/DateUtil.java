/*
 * Returns today's date in the device's default time zone as a yyyy-MM-dd string, logging it first.
 */
package com.zenlerix.earn.money.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String getCurrentDay() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Log.i("debug", dateformat.format(new Date()));
        return dateformat.format(new Date());
    }
}
