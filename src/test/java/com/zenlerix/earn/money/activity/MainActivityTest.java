package com.zenlerix.earn.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.AppHarness;
import com.zenlerix.earn.money.utils.CoinUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.freshStorage();
    }

    @Test
    public void startShowsSplashThenOffersAndCredits() {
        CoinUtils.addPoint(null, "seed", 250);
        MainActivity activity = AppHarness.startMain();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_offer)).isChecked());
        assertEquals("250", ((TextView) activity.findViewById(R.id.getcredits)).getText().toString());
    }
}
