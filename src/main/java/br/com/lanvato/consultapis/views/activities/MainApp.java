/*
 * Starts push notifications once when the process starts, and keeps one lazily built analytics
 * tracker per tracker type. Activities reach it by casting getApplication() and calling sendEvent,
 * which always uses the app tracker.
 */
package br.com.lanvato.consultapis.views.activities;

import android.app.Application;

import br.com.lanvato.consultapis.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import java.util.HashMap;

public class MainApp extends Application {

    private static final String PROPERTY_ID = "UA-00000000-0";

    public static int launches = 0;


    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    HashMap<TrackerType, Tracker> mTrackers = new HashMap<TrackerType, Tracker>();

    /**
     * Builds a tracker the first time a type is requested, caches it in mTrackers, and returns
     * that same instance on later calls. The method is synchronized so two threads can't both
     * build one for a type. APP_TRACKER and ECOMMERCE_TRACKER are configured from the same XML
     * resource but cached as separate instances, while GLOBAL_TRACKER uses PROPERTY_ID.
     */
    synchronized Tracker getTracker(TrackerType trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker analyticTracker;

            if(trackerId == TrackerType.APP_TRACKER)
                analyticTracker = analytics.newTracker(R.xml.app_tracker);
            else if(trackerId == TrackerType.GLOBAL_TRACKER)
                analyticTracker = analytics.newTracker(PROPERTY_ID);
            else
                analyticTracker = analytics.newTracker(R.xml.app_tracker);

            mTrackers.put(trackerId, analyticTracker);
        }
        return mTrackers.get(trackerId);
    }

    /**
     * The arguments shift by one slot: action becomes the event category, label the action and
     * value the label. For example, sendEvent("Finapp", "Baixar", ...) records category Finapp and
     * action Baixar.
     */
    public void sendEvent(String action, String label, String value) {
        // Get tracker.
        Tracker tracker = getTracker(TrackerType.APP_TRACKER);

        // Send the event.
        tracker.send(new HitBuilders.EventBuilder().setCategory(action).setAction(label).setLabel(value).build());

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Start push notifications
        OneSignal.startInit(this).init();
    }

}
