// Stand-in for the ad service's SDK (offer wall): the real service can't be had here.
// It has no offers of its own; completeOffer reports one, when a run or a test tells it to.
package com.adxmi.customizedad;

import android.content.Context;
import android.util.Log;

public class AdManager {

    public interface OnOfferCompletedListener {
        void onOfferCompleted(String packageName, int credits);
    }

    private static AdManager mInstance;
    private boolean enableDebugLog;
    private String appId;
    private String appSecret;
    private int channel;
    private OnOfferCompletedListener offerListener;

    public static AdManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdManager();
        }
        return mInstance;
    }

    public void setEnableDebugLog(boolean enableDebugLog) {
        this.enableDebugLog = enableDebugLog;
    }

    public void init(String appId, String appSecret, int channel) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.channel = channel;
    }

    public void showOfferWall(OnOfferCompletedListener listener) {
        if (enableDebugLog) {
            Log.i("AdManager", "offer wall of " + appId + " (channel " + channel + ")");
        }
        this.offerListener = listener;
    }

    public void completeOffer(String packageName, int credits) {
        if (offerListener != null) {
            offerListener.onOfferCompleted(packageName, credits);
        }
    }
}
