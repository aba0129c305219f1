/*
 * Singleton around the Facebook SDK share dialog. initFaceBookSDK must run first with an Activity
 * context: it initializes the SDK, creates the CallbackManager and builds the ShareDialog that
 * doShare uses. doShare fills a link post from string resources and shows the dialog. The built-in
 * ShareClickListener sends Facebook clicks to doShare and other-share clicks to doMoreShare, and
 * getCallbackManager returns the manager created at init.
 */
package com.zenlerix.earn.money.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.app.make.money.cash.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.zenlerix.earn.money.impl.ShareClickListener;

public class ShareUtil {

    private static ShareUtil mInstance;
    ShareDialog shareDialog;
    Context mContext;
    CallbackManager callbackManager;
    /**
     * Facebook clicks go to doShare and other-share clicks go to doMoreShare; the Google Plus
     * callback only calls the logger.
     */
    ShareClickListener shareClickListener = new ShareClickListener() {
        @Override
        public void onShareFaceBookClickListener(String url) {
            doShare(url);
        }

        @Override
        public void onShareMoreClickListener(String url) {
            doMoreShare();
        }

        @Override
        public void onShareGooglePlusClickListener(String url) {
            LogUtil.i("debug", "onShareGooglePlusClickListener");
        }
    };

    public static ShareUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ShareUtil();
        }
        return mInstance;
    }

    /**
     * Must run before doShare, because it sets the context and dialog that doShare dereferences.
     * The cast throws ClassCastException unless the context is an Activity, and calling it again
     * replaces the context, manager and dialog.
     */
    public void initFaceBookSDK(Context mContext) {
        this.mContext = mContext;
        FacebookSdk.sdkInitialize(this.mContext);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog((Activity) this.mContext);
    }

    public void showShare() {
    }

    public void doShare(String url) {
        try {
            // When canShow is false the method does nothing; a FacebookException raised while
            // building or showing is turned into a short toast.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // The title, description, link and image all come from string resources, so they
                // are fixed for a given build and locale.
                String imageUrl = mContext.getResources().getString(R.string.facebook_share_img_url);
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(mContext.getResources().getString(R.string.facebook_share_title))
                        .setContentDescription(mContext.getResources().getString(R.string.facebook_share_description))
                        .setContentUrl(Uri.parse(mContext.getResources().getString(R.string.facebook_share_url)))
                        .setImageUrl(Uri.parse(imageUrl)).build();
                shareDialog.show(linkContent);
            }
        } catch (FacebookException e) {
            Toast.makeText(mContext, "Facebook app is not installed",
                    Toast.LENGTH_SHORT).show();
        }

    }

    public void doMoreShare() {

    }

    public void doGooglePlusShare() {

    }

    public ShareClickListener getShareClickListener() {
        return this.shareClickListener;
    }

    public CallbackManager getCallbackManager() {
        return this.callbackManager;
    }
}
