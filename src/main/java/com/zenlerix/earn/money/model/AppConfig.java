/*
 * Holds the Context it is built with in a private field and exposes nothing else.
 */
package com.zenlerix.earn.money.model;

import android.content.Context;

public class AppConfig {
    private Context mContext;

    public AppConfig(Context context) {
        this.mContext = context;
    }
}
