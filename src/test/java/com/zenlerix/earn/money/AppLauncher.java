/*
 * Starts MainActivity through AppHarness, past the splash. It reads the credits text and the label
 * of the checked tab, then draws the window's decor view into an ARGB bitmap and saves it.
 */
package com.zenlerix.earn.money;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: `mvn test -Dtest=AppLauncher`. Not part of the plain test run.
 * Prints the credits bar and the checked tab, and writes target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MainActivity activity = AppHarness.startMain();
        TextView credits = activity.findViewById(R.id.getcredits);
        // The tab group is reached as the parent of the offer tab's button rather than by an id of
        // its own.
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_tab_offer).getParent();
        // getCheckedRadioButtonId gives the id of whichever tab is selected, which is then looked
        // up as a button to read its label.
        RadioButton checked = activity.findViewById(tabs.getCheckedRadioButtonId());
        System.out.println("Credits: " + credits.getText());
        System.out.println("Tab: " + checked.getText());

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so setup must already have measured the
        // window. NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/main.png");
        // Creates target/screenshots when absent so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
