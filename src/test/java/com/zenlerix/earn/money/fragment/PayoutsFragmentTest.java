/*
 * Tests the payouts tab. A tile opens the commit page, index 4, with its price and card only when
 * credits suffice; otherwise a toast shows and the pager stays on page 2. Commit tests run a local
 * RewardsServer and drive the request by sleeping and idling the main looper until a condition
 * holds. A good answer takes the credits and records one request. An empty account, an empty
 * answer or a refused connection all keep the credits and toast input_account.
 */
package com.zenlerix.earn.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.AppHarness;
import com.zenlerix.earn.money.RewardsServer;
import com.zenlerix.earn.money.activity.MainActivity;
import com.zenlerix.earn.money.utils.CoinUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PayoutsFragmentTest {
    private MainActivity activity;
    private ViewPager pager;
    private TextView credits;

    @Before
    public void setUp() throws Exception {
        AppHarness.freshStorage();
    }

    /**
     * Seeds points before the start so the header and tile checks see them, then switches to the
     * payouts page.
     */
    private void startOnPayouts(int points) {
        CoinUtils.addPoint(null, "seed", points);
        activity = AppHarness.startMain();
        pager = activity.findViewById(R.id.viewPager);
        credits = activity.findViewById(R.id.getcredits);
        activity.findViewById(R.id.main_tab_payouts).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills the account field, taps commit taps times, then waits for done and fails if it never
     * holds.
     */
    private void commit(String account, int taps, BooleanSupplier done) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.paypal_edittext)).setText(account);
        for (int tap = 0; tap < taps; tap++) {
            activity.findViewById(R.id.commit_paypaltext).performClick();
        }
        // Polls at most 400 times with 25 ms sleeps, about 10 seconds. Each round idles the main
        // looper so work posted to the main thread gets to run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void tileWithEnoughCreditsOpensCommitPageForItsPriceAndCard() {
        startOnPayouts(25000);
        // 25000 points cover the $25 tile; its page must show "$25" and the PayPal card label.
        activity.findViewById(R.id.paypal_cash_25).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals("$25", text(R.id.money_count));
        assertEquals(activity.getString(R.string.paypal_card), text(R.id.card_corner_textview));

        activity.findViewById(R.id.main_tab_payouts).performClick();
        // The same commit page is reused; the Amazon tile must replace the price with "$10" and
        // the card label with Amazon's.
        activity.findViewById(R.id.giftcards_amazon_1).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals("$10", text(R.id.money_count));
        assertEquals(activity.getString(R.string.amazon_card), text(R.id.card_corner_textview));
    }

    @Test
    public void tooFewCreditsKeepThePageAndShareGoesToInvite() {
        // 4999 is one below 5000, which at the 1000 credits per dollar seen in the commit test
        // pays for $5. So the tap must toast and keep page 2.
        startOnPayouts(4999);
        activity.findViewById(R.id.paypal_cash_5).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Not enough credits to be submitted", ShadowToast.getTextOfLatestToast());

        // The share button on this page must switch to invite, page 1, and check its tab.
        activity.findViewById(R.id.button_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_invite)).isChecked());
    }

    @Test
    public void commitSendsThePayoutAndTakesTheCredits() throws Exception {
        startOnPayouts(25000);
        activity.findViewById(R.id.paypal_cash_25).performClick();
        try (RewardsServer server = new RewardsServer()) {
            // Two taps while waiting for the credits to reach 0. The size check below then proves
            // the second tap sent no second request.
            commit("me@example.com", 2, () -> "0".equals(credits.getText().toString()));
            // An extra wait so a late second request would be recorded before the count is
            // checked.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, server.requests.size());
            // credits is the 25000 points taken for the $25 price; mytype "1" accompanies the
            // PayPal tile.
            assertEquals(Map.of("mytype", "1", "account", "me@example.com", "price", "25", "credits", "25000"),
                    server.requests.get(0));
        }
        assertEquals(activity.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.paypal_edittext));
        // The ledger itself must drop to 0, not only the header text.
        assertEquals(0, CoinUtils.getUserPoint());
    }

    @Test
    public void commitWithoutAccountOrAnswerKeepsTheCredits() throws Exception {
        startOnPayouts(25000);
        activity.findViewById(R.id.paypal_cash_25).performClick();
        String inputAccount = activity.getString(R.string.input_account);
        try (RewardsServer server = new RewardsServer()) {
            // An empty account must toast input_account without any request reaching the server.
            commit("", 1, () -> inputAccount.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(server.requests.isEmpty());
            // Clears the toast so the next wait can't be satisfied by this one.
            ShadowToast.reset();

            server.emptyAnswer = true;
            // With emptyAnswer set the request does arrive, counted as 1, yet the same toast must
            // follow and no credits may be taken.
            commit("me@example.com", 1, () -> inputAccount.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, server.requests.size());
        }
        ShadowToast.reset();

        int closedPort;
        // Binding port 0 takes a free port; closing the socket leaves a port that refuses
        // connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Routes HTTPS through that closed port so the connection fails, covering the
        // network-error path.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
        try {
            commit("me@example.com", 1, () -> inputAccount.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Cleared in finally so later tests in the same JVM connect directly.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        // After all three failures, both the header and the ledger still hold the seeded 25000.
        assertEquals("25000", credits.getText().toString());
        assertEquals(25000, CoinUtils.getUserPoint());
    }
}
