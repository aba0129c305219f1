/*
 * Callback for share buttons; each method receives the URL to share.
 */
package com.zenlerix.earn.money.impl;

public interface ShareClickListener {

    void onShareFaceBookClickListener(String url);

    void onShareMoreClickListener(String url);

    void onShareGooglePlusClickListener(String url);

}
