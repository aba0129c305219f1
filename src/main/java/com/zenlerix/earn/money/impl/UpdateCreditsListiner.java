/*
 * Callback interface declaring one no-argument update method for implementers to supply.
 */
package com.zenlerix.earn.money.impl;

public interface UpdateCreditsListiner {

    void update();
}
