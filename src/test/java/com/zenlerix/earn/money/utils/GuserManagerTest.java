/*
 * Checks that the ledger survives a restart. A 300-point gain and a -100 expense are saved and the
 * in-memory instance is dropped. A fresh load must give a 200 balance, with each entry's title,
 * amount and original timestamp in its own list.
 */
package com.zenlerix.earn.money.utils;

import static org.junit.Assert.assertEquals;

import com.zenlerix.earn.money.AppHarness;
import com.zenlerix.earn.money.model.PointModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuserManagerTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.freshStorage();
    }

    @Test
    public void ledgerIsSavedAndLoadedAgainAtTheNextStart() throws Exception {
        CoinUtils.addPoint(null, "com.example.game", 300);
        // A negative amount must land in the expense list and a positive one in gains, one entry
        // each.
        CoinUtils.addPoint(null, "paypal", -100);
        // The timestamp is read before the restart to prove it is loaded from storage rather than
        // stamped again.
        long time = GuserManager.getInstance().getGainList().get(0).getTime();
        // Waits for the ledger's thread to save; restarting before that could load a file without
        // these entries.
        AppHarness.flushLedger();

        AppHarness.restartLedger();
        GuserManager ledger = GuserManager.getInstance();
        assertEquals(200, ledger.getUserCurrentPointCount());
        List<PointModel> gains = ledger.getGainList();
        List<PointModel> expenses = ledger.getExpenseList();
        assertEquals(1, gains.size());
        assertEquals("com.example.game", gains.get(0).getTitle());
        assertEquals(time, gains.get(0).getTime());
        assertEquals(1, expenses.size());
        assertEquals("paypal", expenses.get(0).getTitle());
        assertEquals(-100, expenses.get(0).getPoint());
    }
}
