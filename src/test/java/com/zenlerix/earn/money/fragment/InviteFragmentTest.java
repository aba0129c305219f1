/*
 * Tests the Facebook share reward on the invite tab. A share answered with RESULT_OK adds 100
 * credits and writes shareinfo in the storage folder; later taps only toast have_shared. A
 * cancelled answer adds nothing and writes no file.
 */
package com.zenlerix.earn.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.AppHarness;
import com.zenlerix.earn.money.activity.MainActivity;
import com.zenlerix.earn.money.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {
    private MainActivity activity;
    private TextView credits;

    @Before
    public void setUp() throws Exception {
        AppHarness.freshStorage();
        activity = AppHarness.startMain();
        credits = activity.findViewById(R.id.getcredits);
        // Every test starts on the invite page with zero credits.
        activity.findViewById(R.id.main_tab_invite).performClick();
    }

    /**
     * Taps the Facebook tile and checks the share was started for a result with the share URL as
     * its text. It then returns resultCode as if the share screen had closed.
     */
    private void shareAndAnswer(int resultCode) {
        activity.findViewById(R.id.facebook_layout).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(64207, share.requestCode);
        assertEquals(activity.getString(R.string.facebook_share_url), share.intent.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).receiveResult(share.intent, resultCode, new Intent());
    }

    @Test
    public void sharedOnceGives100AndLaterTapsSayShared() {
        shareAndAnswer(Activity.RESULT_OK);
        assertEquals("100", credits.getText().toString());
        // After this, the next tap must toast have_shared, start nothing and leave the credits at
        // 100.
        assertTrue(new File(FileUtils.FILE_PATH + "/shareinfo").exists());

        activity.findViewById(R.id.facebook_layout).performClick();
        assertEquals(activity.getString(R.string.have_shared), ShadowToast.getTextOfLatestToast());
        // null means no further activity was started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("100", credits.getText().toString());
    }

    @Test
    public void cancelledShareGivesNothing() {
        shareAndAnswer(Activity.RESULT_CANCELED);
        assertEquals("0", credits.getText().toString());
        // A cancel must leave no shareinfo, so a later successful share could still pay.
        assertFalse(new File(FileUtils.FILE_PATH + "/shareinfo").exists());
    }
}
