package com.zenlerix.earn.money;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlerix.earn.money.activity.MainActivity;
import com.zenlerix.earn.money.utils.Constants;
import com.zenlerix.earn.money.utils.GuserManager;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the app as a person would, on a fresh storage folder. */
public final class AppHarness {

    private AppHarness() {
    }

    /** Clears the saved ledger and share record, and drops the ledger that the last run loaded. */
    public static void freshStorage() throws Exception {
        File dir = new File(Constants.FILE_PATH);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.getParentFile().mkdirs();
        restartLedger();
    }

    /** Drops the ledger in memory, as a new start of the app does; the next use loads the saved one. */
    public static void restartLedger() throws Exception {
        Field instance = GuserManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Waits until the ledger's thread has saved what it was given. */
    public static void flushLedger() {
        shadowOf(GuserManager.getInstance().getMessage().getTarget().getLooper()).idle();
    }

    /** MainActivity after setup and its 4 s splash. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }
}
