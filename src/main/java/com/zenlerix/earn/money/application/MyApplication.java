/*
 * Holds process-wide state set up once in onCreate: a static self-reference, a tablet flag from
 * the screen size class, an AppConfig, and the Google Analytics instance and tracker. The static
 * accessors return null until onCreate has run.
 */
package com.zenlerix.earn.money.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zenlerix.earn.money.model.AppConfig;

public class MyApplication extends Application {
	private WindowManager mWindowManager;
	private static MyApplication mInstance;
	private boolean isTable = false;
	private AppConfig config;
	
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	
	public static GoogleAnalytics analytics() {
        return analytics;
    }
	
	public static Tracker tracker() {
		return tracker;
	}

	public static MyApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			Log.i("adplus", "Parse init");
		} catch (Exception e) {
			e.printStackTrace();
		}

		mInstance = this;
		Resources resources = getResources();
		if (resources != null) {
			Configuration configuration = resources.getConfiguration();
			if (configuration != null) {
				int screenLayout = configuration.screenLayout;
				// Size class LARGE or above sets the flag, while a phone reporting NORMAL leaves
				// it false. A missing Resources or Configuration also leaves it false.
				if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
					isTable = true;
				}
			}
		}

		config = new AppConfig(this);
		
		analytics = GoogleAnalytics.getInstance(this);
		// Queues hits locally and dispatches them every 1800 seconds, that is every 30 minutes.
		analytics.setLocalDispatchPeriod(1800);

		tracker = analytics.newTracker("UA-XXXXXXXX-X"); // Replace with actual tracker id
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableAutoActivityTracking(true);
	}

	/**
	 * 是否是平板设备
	 * @return
	 */
	public boolean isTable() {
		return isTable;
	}


	public AppConfig getConfig() {
		return config;
	}

	/**
	 * @return the mWindowManager
	 */
	public WindowManager getWindowManager() {
		// Fetched lazily from the application context and cached. A value set through
		// setWindowManager replaces it, and setting null makes the next call fetch it again.
		if (null == mWindowManager) {
			mWindowManager = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
		}
		return mWindowManager;
	}

	/**
	 * @param mWindowManager
	 *            the mWindowManager to set
	 */
	public void setWindowManager(WindowManager mWindowManager) {
		this.mWindowManager = mWindowManager;
	}

}
