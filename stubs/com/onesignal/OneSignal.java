// Stand-in for the OneSignal push SDK, which is not served here and has no push server to
// register with: init only logs that nothing is registered.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private Builder(Context context) {
        }

        public void init() {
            Log.i("OneSignal", "init: no push server here, notifications are not registered");
        }
    }
}
