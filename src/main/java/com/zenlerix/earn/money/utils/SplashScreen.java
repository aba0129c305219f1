package com.zenlerix.earn.money.utils;

import android.app.Activity;
import android.app.Dialog;

import com.app.make.money.cash.R;

/**
 * Shows welcome_layout over the whole activity until it is removed.
 */
public class SplashScreen {
    public static final int FADE_OUT = 1;
    private final Dialog mDialog;

    public SplashScreen(Activity activity) {
        mDialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        mDialog.setContentView(R.layout.welcome_layout);
        mDialog.setCancelable(false);
    }

    /**
     * @param animation the exit animation, FADE_OUT for the fade out
     */
    public void show(int animation) {
        if (animation == FADE_OUT) {
            mDialog.getWindow().setWindowAnimations(R.style.dialog_anim_fade_out);
        }
        mDialog.show();
    }

    public void removeSplashScreen() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
