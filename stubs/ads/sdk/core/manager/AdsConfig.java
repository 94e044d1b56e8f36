// Stand-in for the maker's ad SDK configuration, which has no served package: the builder keeps
// the ids the app sets, and build makes the result the current configuration that the native-ad
// binder reads.
package ads.sdk.core.manager;

import android.app.Application;

public final class AdsConfig {

    private static volatile AdsConfig current;

    private final String appId;
    private final String nativeAdId;
    private final String interstitialAdId;
    private final String interstitialHighFloorAdId;
    private final String interstitialMidFloorAdId;
    private final String nativeHighFloorAdId;
    private final String nativeMidFloorAdId;
    private final int appIcon;
    private final boolean adsEnabled;

    private AdsConfig(Builder builder) {
        appId = builder.appId;
        nativeAdId = builder.nativeAdId;
        interstitialAdId = builder.interstitialAdId;
        interstitialHighFloorAdId = builder.interstitialHighFloorAdId;
        interstitialMidFloorAdId = builder.interstitialMidFloorAdId;
        nativeHighFloorAdId = builder.nativeHighFloorAdId;
        nativeMidFloorAdId = builder.nativeMidFloorAdId;
        appIcon = builder.appIcon;
        adsEnabled = builder.adsEnabled;
    }

    // The configuration made by the last build, or null when none was built yet.
    public static AdsConfig current() {
        return current;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static final class Builder {

        private String appId;
        private String nativeAdId;
        private String interstitialAdId;
        private String interstitialHighFloorAdId;
        private String interstitialMidFloorAdId;
        private String nativeHighFloorAdId;
        private String nativeMidFloorAdId;
        private int appIcon;
        private boolean adsEnabled = true;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setNativeAdId(String nativeAdId) {
            this.nativeAdId = nativeAdId;
            return this;
        }

        public Builder setInterstitialAdId(String interstitialAdId) {
            this.interstitialAdId = interstitialAdId;
            return this;
        }

        public Builder setInterstitialFloorAdIds(String high, String mid) {
            this.interstitialHighFloorAdId = high;
            this.interstitialMidFloorAdId = mid;
            return this;
        }

        public Builder setNativeFloorAdIds(String high, String mid) {
            this.nativeHighFloorAdId = high;
            this.nativeMidFloorAdId = mid;
            return this;
        }

        public Builder setAppIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder setAdsEnabled(boolean adsEnabled) {
            this.adsEnabled = adsEnabled;
            return this;
        }

        // Builds the configuration from the values set so far and makes it the current one.
        public AdsConfig build(Application application) {
            AdsConfig config = new AdsConfig(this);
            current = config;
            return config;
        }
    }
}
