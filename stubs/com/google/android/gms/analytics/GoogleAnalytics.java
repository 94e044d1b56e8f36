// Stand-in for the Google Analytics v4 SDK, which is not resolvable here and has no analytics
// server to talk to: one shared instance hands out trackers that record each hit in the log.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    // The context is not needed: hits only go to the log.
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    // The XML config would only name the tracking id, which the log-only tracker does not need.
    public Tracker newTracker(int configXmlRes) {
        return new Tracker();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
        Log.i(Tracker.TAG, "activity start: " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(Tracker.TAG, "activity stop: " + activity.getClass().getSimpleName());
    }
}
