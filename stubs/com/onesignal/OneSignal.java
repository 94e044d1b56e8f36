// Stand-in for the OneSignal push SDK, which is not served here and has no push server to
// register with: init only remembers the application context.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    private static volatile Context appContext;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public void init() {
            appContext = context.getApplicationContext();
            Log.i("OneSignal", "init: no push server here, notifications are not registered");
        }
    }
}
