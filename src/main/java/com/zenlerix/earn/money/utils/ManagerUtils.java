/*
 * Looks up an installed package's version name. It returns an empty string when the package
 * manager has no such package.
 */
package com.zenlerix.earn.money.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ManagerUtils {

    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
