package com.zenlerix.earn.money.impl;

public interface UpdateFlagmentClick {
    void update(int commpared);

    void updatePaypalInfo(int paypal, int type, int commpared);
}
