// Stand-in for the maker's back navigation helper, which has no served package: going back runs
// through the ad helper when an ad may be shown, and otherwise just finishes the activity.
package shared.ui.core.navigation.back;

import android.app.Activity;

import lib.common.ads.navigation.AdNavigator;

public final class BackNavigation {

    private BackNavigation() {
    }

    public static void goBack(Activity activity, boolean showAd) {
        if (showAd) {
            AdNavigator.getInstance(activity).showAd(true);
        } else {
            activity.finish();
        }
    }
}
