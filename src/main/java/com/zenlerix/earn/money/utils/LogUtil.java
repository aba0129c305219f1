/*
 * Logging facade whose i and e methods have empty bodies, so calls produce no output.
 */
package com.zenlerix.earn.money.utils;

public class LogUtil {

    private final static String showTag = "";

    private static final boolean DEBUG = false;

    public static void i(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

}
