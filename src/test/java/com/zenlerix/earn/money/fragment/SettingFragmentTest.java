/*
 * Tests the settings page. It checks the version line, and that the terms row opens TermActivity,
 * whose back button finishes it. It checks the support row with and without a mail app, and that
 * the like row opens the Facebook page URL.
 */
package com.zenlerix.earn.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.AppHarness;
import com.zenlerix.earn.money.activity.MainActivity;
import com.zenlerix.earn.money.activity.TermActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHarness.freshStorage();
        activity = AppHarness.startMain();
        activity.findViewById(R.id.main_tab_setting).performClick();
    }

    @Test
    public void versionLineShowsTheManifestVersion() {
        // Expects the manifest's version name, prefixed with "version ".
        assertEquals("version 1.0", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void termsOpenTermActivityWhoseBackButtonClosesIt() {
        activity.findViewById(R.id.term).performClick();
        // Robolectric records started activities without launching them, so the intent is captured
        // here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), started.getComponent().getClassName());

        // Builds TermActivity from the captured intent so its back button can be tapped.
        TermActivity terms = Robolectric.buildActivity(TermActivity.class, started).setup().get();
        terms.findViewById(R.id.button_back).performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void supportOpensAMailChooserOrSaysThereIsNoMailApp() {
        activity.findViewById(R.id.support).performClick();
        // With no mail app registered, nothing may start and open_mail_error must be toasted.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.open_mail_error), ShadowToast.getTextOfLatestToast());

        // Registers a mail activity for the same mailto: intent, so the resolve check now finds a
        // handler.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        activity.findViewById(R.id.support).performClick();
        // The started intent is the chooser. Its title must be open_mail, and its wrapped intent
        // keeps ACTION_SENDTO.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.open_mail), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void likeOpensTheFacebookPage() {
        // The like row must start a VIEW intent whose data is the facebook_like string.
        activity.findViewById(R.id.like_facebook).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(R.string.facebook_like), view.getDataString());
    }
}
