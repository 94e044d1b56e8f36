// Stand-in for the Google Analytics v4 Tracker, which is not resolvable here: there is no
// analytics server, so a sent hit is recorded in the log (tag "GAv4") for a run or test to read.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    static final String TAG = "GAv4";

    Tracker() {
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit: " + hit);
    }
}
