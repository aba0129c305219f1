/*
 * Checks that completions reported through AdManager credit the header once per package. Two
 * 300-credit completions for one package leave the total at 300.
 */
package com.zenlerix.earn.money.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.adxmi.customizedad.AdManager;
import com.app.make.money.cash.R;
import com.zenlerix.earn.money.AppHarness;
import com.zenlerix.earn.money.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.freshStorage();
    }

    @Test
    public void completedOfferIsCreditedOnce() {
        MainActivity activity = AppHarness.startMain();
        TextView credits = activity.findViewById(R.id.getcredits);
        // This tap registers the offer fragment as AdManager's listener. Without it, completeOffer
        // below would reach no one.
        activity.findViewById(R.id.adxmi_ad_wall).performClick();

        AdManager.getInstance(activity).completeOffer("com.example.game", 300);
        assertEquals("300", credits.getText().toString());

        AdManager.getInstance(activity).completeOffer("com.example.game", 300);
        assertEquals("300", credits.getText().toString());
    }
}
