/*
 * Shows the terms layout with a back button that only finishes this activity, so the screen that
 * started it shows again.
 */
package com.zenlerix.earn.money.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.make.money.cash.R;

public class TermActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
