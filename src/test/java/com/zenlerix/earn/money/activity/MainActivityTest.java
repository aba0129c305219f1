/*
 * Robolectric tests of MainActivity, each on cleared storage. They cover the state after the
 * splash, the two-way link between tab buttons and pager pages, working pages after recreation,
 * and the first back press. Points are seeded through CoinUtils.addPoint before the activity
 * starts, so the credits header must already show them on creation.
 */
package com.zenlerix.earn.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.AppHarness;
import com.zenlerix.earn.money.utils.CoinUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Deletes saved files and drops the in-memory ledger, so points seeded by one test never
        // reach another's credits check.
        AppHarness.freshStorage();
    }

    @Test
    public void startShowsSplashThenOffersAndCredits() {
        // Seeds 250 points with no context before the activity exists; the header must then read
        // "250".
        CoinUtils.addPoint(null, "seed", 250);
        MainActivity activity = AppHarness.startMain();

        // startMain idles past the splash, so the newest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_offer)).isChecked());
        assertEquals("250", ((TextView) activity.findViewById(R.id.getcredits)).getText().toString());
    }

    @Test
    public void tabsShowTheirPagesAndPageChangesCheckTheirTab() {
        MainActivity activity = AppHarness.startMain();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        int[] tabs = {R.id.main_tab_offer, R.id.main_tab_invite, R.id.main_tab_payouts, R.id.main_tab_setting};
        // Walks the tabs from last to first, pages 3, 2, 1, 0. Each click moves the pager from a
        // different page, and the loop ends on offers.
        for (int page = tabs.length - 1; page >= 0; page--) {
            activity.findViewById(tabs[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertTrue(((RadioButton) activity.findViewById(tabs[page])).isChecked());
        }

        // Drops earlier logs so the check below sees only what this page change logged.
        ShadowLog.clear();
        // A page change from code, not a tab click, must still check the matching tab, uncheck the
        // others and log the MAIN_ACTIVITY event naming the setting page.
        pager.setCurrentItem(3, false);
        assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_setting)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.main_tab_offer)).isChecked());
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.equals("MAIN_ACTIVITY {appname=setting}")));
    }

    @Test
    public void recreatedActivityKeepsItsPagesWorking() {
        // 1000 points are enough for the $1 PayPal tile, so its tap must open the commit page,
        // index 4, instead of a toast.
        CoinUtils.addPoint(null, "seed", 1000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() rebuilds the activity and its fragments. The clicks below prove the new
        // instance's pages are wired and not left pointing at the old ones.
        MainActivity activity = controller.recreate().get();
        activity.findViewById(R.id.main_tab_payouts).performClick();
        activity.findViewById(R.id.paypal_cash_1).performClick();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("$1", ((TextView) activity.findViewById(R.id.money_count)).getText().toString());
    }

    @Test
    public void firstBackPressShowsExitTipAndStaysOpen() {
        MainActivity activity = AppHarness.startMain();
        // True means the key was consumed. The first press only shows the exit_tip toast, and the
        // activity must not be finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
