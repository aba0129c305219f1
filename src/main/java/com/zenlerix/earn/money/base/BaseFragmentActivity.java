/*
 * Activity base that stores itself as mContext in onCreate, so subclasses can use the field only
 * after super.onCreate has run.
 */
package com.zenlerix.earn.money.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }
}
