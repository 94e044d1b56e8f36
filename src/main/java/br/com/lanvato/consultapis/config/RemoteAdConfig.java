/*
 * Wraps one shared FirebaseRemoteConfig handle behind a singleton. fetchConfig sets a twelve-hour
 * minimum fetch interval, loads in-app defaults from an XML resource and starts a fetch whose
 * success listener activates the fetched values. Each getter reads one key from whatever values
 * are active at the time of the call. The handle is static, so the nested listener and every
 * getter use the object that fetchConfig last assigned.
 */
package br.com.lanvato.consultapis.config;

import br.com.lanvato.consultapis.R;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the app id, ad unit ids and the ad switch from Firebase Remote Config, falling back to
 * placeholder ids when a key has no value.
 */
public final class RemoteAdConfig {

    /**
     * Eager singleton whose only state is the static handle below.
     */
    public static final RemoteAdConfig instance = new RemoteAdConfig();

    private static FirebaseRemoteConfig remoteConfig;

    static {
        // Assigned at class load so the getters work even if fetchConfig is never called; they
        // then return whatever values the instance already holds.
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    private RemoteAdConfig() {
    }

    @NotNull
    public final String getAppId() {
        String remoteAppId = remoteConfig.getString("app_id");
        // getString yields an empty string for a key with no value, so an empty result counts as
        // unset; a key deliberately set to empty also gets the fallback.
        if (remoteAppId.length() == 0) {
            remoteAppId = "YOUR_APP_ID";
        }
        return remoteAppId;
    }

    @NotNull
    public final String getInterstitialHighFloorAdId() {
        String remoteInterstitialHighFloorAdId = remoteConfig.getString("interstitial_high_floor_ad_id");
        if (remoteInterstitialHighFloorAdId.length() == 0) {
            remoteInterstitialHighFloorAdId = "YOUR_INTERSTITIAL_HIGH_FLOOR_AD_UNIT_ID";
        }
        return remoteInterstitialHighFloorAdId;
    }

    @NotNull
    public final String getInterstitialMidFloorAdId() {
        String remoteInterstitialMidFloorAdId = remoteConfig.getString("interstitial_mid_floor_ad_id");
        if (remoteInterstitialMidFloorAdId.length() == 0) {
            remoteInterstitialMidFloorAdId = "YOUR_INTERSTITIAL_MID_FLOOR_AD_UNIT_ID";
        }
        return remoteInterstitialMidFloorAdId;
    }

    @NotNull
    public final String getInterstitialNoFloorAdId() {
        String remoteInterstitialNoFloorAdId = remoteConfig.getString("interstitial_no_floor_ad_id");
        if (remoteInterstitialNoFloorAdId.length() == 0) {
            remoteInterstitialNoFloorAdId = "YOUR_INTERSTITIAL_NO_FLOOR_AD_UNIT_ID";
        }
        return remoteInterstitialNoFloorAdId;
    }

    @NotNull
    public final String getNativeHighFloorAdId() {
        String remoteNativeHighFloorAdId = remoteConfig.getString("native_high_floor_ad_id");
        if (remoteNativeHighFloorAdId.length() == 0) {
            remoteNativeHighFloorAdId = "YOUR_NATIVE_HIGH_FLOOR_AD_UNIT_ID";
        }
        return remoteNativeHighFloorAdId;
    }

    @NotNull
    public final String getNativeMidFloorAdId() {
        String remoteNativeMidFloorAdId = remoteConfig.getString("native_mid_floor_ad_id");
        if (remoteNativeMidFloorAdId.length() == 0) {
            remoteNativeMidFloorAdId = "YOUR_NATIVE_MID_FLOOR_AD_UNIT_ID";
        }
        return remoteNativeMidFloorAdId;
    }

    @NotNull
    public final String getNativeNoFloorAdId() {
        String remoteNativeNoFloorAdId = remoteConfig.getString("native_no_floor_ad_id");
        if (remoteNativeNoFloorAdId.length() == 0) {
            remoteNativeNoFloorAdId = "YOUR_NATIVE_NO_FLOOR_AD_UNIT_ID";
        }
        return remoteNativeNoFloorAdId;
    }

    public final boolean isAdEnabled() {
        // Returns false when the key has no value, since getBoolean falls back to false.
        return remoteConfig.getBoolean("show_ad_enabled");
    }

    public final void fetchConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // 43,200 seconds is twelve hours; fetches made sooner than that are served from the cache
        // rather than the backend.
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43_200)
                .build();
        // Settings and defaults are applied asynchronously, and the fetch below is started without
        // waiting for either task to finish.
        remoteConfig.setConfigSettingsAsync(config);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Fetching alone does not change what the getters return; only the listener's activate
        // call does, and it runs only on success, so after a failed fetch the previously active
        // values stay in use.
        remoteConfig.fetch().addOnSuccessListener(FetchSuccessListener.INSTANCE);

    }

    /**
     * Stateless listener shared through INSTANCE; it reaches the outer static handle directly.
     */
    static final class FetchSuccessListener<TResult> implements OnSuccessListener<Void> {
        public static final FetchSuccessListener INSTANCE = new FetchSuccessListener();

        FetchSuccessListener() {
        }

        public final void onSuccess(Void it) {
            // activate() also completes asynchronously, so a getter called right after this line
            // may still return the old values.
            remoteConfig.activate();
        }
    }

}
