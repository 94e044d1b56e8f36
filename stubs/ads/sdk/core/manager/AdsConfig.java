// Stand-in for the maker's ad SDK configuration, which has no served package: there is no ad
// network here to use the app and ad unit ids, so the builder takes them and keeps only the ad
// switch, and build makes the result the current configuration that the native-ad binder reads.
package ads.sdk.core.manager;

import android.app.Application;

public final class AdsConfig {

    private static volatile AdsConfig current;

    private final boolean adsEnabled;

    private AdsConfig(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    // The configuration made by the last build, or null when none was built yet.
    public static AdsConfig current() {
        return current;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static final class Builder {

        private boolean adsEnabled = true;

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setNativeAdId(String nativeAdId) {
            return this;
        }

        public Builder setInterstitialAdId(String interstitialAdId) {
            return this;
        }

        public Builder setInterstitialFloorAdIds(String high, String mid) {
            return this;
        }

        public Builder setNativeFloorAdIds(String high, String mid) {
            return this;
        }

        public Builder setAppIcon(int appIcon) {
            return this;
        }

        public Builder setAdsEnabled(boolean adsEnabled) {
            this.adsEnabled = adsEnabled;
            return this;
        }

        // Builds the configuration from the switch set so far and makes it the current one.
        public AdsConfig build(Application application) {
            AdsConfig config = new AdsConfig(adsEnabled);
            current = config;
            return config;
        }
    }
}
