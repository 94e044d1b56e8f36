// Stand-in for the maker's ad navigation helper, which has no served package: there is no ad
// network here, so no interstitial is ever shown and navigation goes straight through. The
// ad-free (paid) check always answers unpaid.
package lib.common.ads.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class AdNavigator {

    private final Activity activity;

    private AdNavigator(Activity activity) {
        this.activity = activity;
    }

    public static AdNavigator getInstance(Activity activity) {
        return new AdNavigator(activity);
    }

    // Unpaid: no purchase can be checked here, so the user never counts as ad-free.
    public static boolean isAdFree(Context context) {
        return false;
    }

    // No ad is shown; when close is true the bound activity is finished.
    public void showAd(boolean close) {
        if (close) {
            activity.finish();
        }
    }

    public void openActivity(Intent intent) {
        activity.startActivity(intent);
    }

    // Nothing to load without an ad network.
    public void prepare() {
    }
}
