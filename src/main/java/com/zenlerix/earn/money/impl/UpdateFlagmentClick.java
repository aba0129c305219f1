/*
 * Callback taking a position, plus one taking price, credits and type integers.
 */
package com.zenlerix.earn.money.impl;

public interface UpdateFlagmentClick {
    void update(int position);

    void updatePaypalInfo(int price, int credits, int type);
}
