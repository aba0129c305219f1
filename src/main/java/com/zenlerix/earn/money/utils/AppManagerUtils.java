/*
 * Static helpers that hand work to other apps: a chooser of mail composers for feedback, and a
 * viewer for a URL.
 */
package com.zenlerix.earn.money.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.app.make.money.cash.R;

public class AppManagerUtils {

    public static void feedBack(Context context, String title, String subject, String text) {
        // The bare mailto: URI matches mail apps only; no recipient is filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // When no app handles mailto:, a toast replaces the chooser and nothing is started. The
        // settings test covers both branches.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, R.string.open_mail_error, Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void visitUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
