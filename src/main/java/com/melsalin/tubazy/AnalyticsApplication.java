package com.melsalin.tubazy;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * Gets the default Tracker for this Application, made once with the app's tracking id.
     */
    synchronized public Tracker getDefaultTracker() {
        // Built on first call only; the method is synchronized so two threads can never create two
        // trackers.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
        }
        return mTracker;
    }
}
