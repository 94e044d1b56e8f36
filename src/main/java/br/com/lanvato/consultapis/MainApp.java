/*
 * Application class that turns on multidex first, then configures the ad SDK once at startup. An
 * AdsConfig builder gets literal app, native, interstitial and floor ad ids. RemoteAdConfig is
 * then fetched, and the same setters are called again with its values plus the ads-enabled flag.
 * Build registers the result with this application, and the native ad binder is initialized only
 * after that.
 */
package br.com.lanvato.consultapis;

import android.content.Context;

import ads.sdk.core.manager.AdsConfig;
import ads.sdk.core.manager.NativeAdBinder;

import br.com.lanvato.consultapis.config.RemoteAdConfig;
import br.com.lanvato.consultapis.config.RemoteConfigFetcher;

import androidx.multidex.MultiDex;

import org.jetbrains.annotations.NotNull;

public final class MainApp extends br.com.lanvato.consultapis.views.activities.MainApp {
    @Override
    protected void attachBaseContext(@NotNull Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes in secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RemoteConfigFetcher fetcher = RemoteConfigFetcher.instance;
        fetcher.fetch();

        AdsConfig.Builder builder =  new AdsConfig.Builder();

        builder.setAppId("ca-app-pub-3940256099942544~3347511713");

        builder.setNativeAdId("ca-app-pub-3940256099942544/2247696110");
        builder.setInterstitialAdId("ca-app-pub-3940256099942544/1033173712");

        builder.setInterstitialFloorAdIds("ca-app-pub-3940256099942544/1033173712","ca-app-pub-3940256099942544/1033173712");
        builder.setNativeFloorAdIds("ca-app-pub-3940256099942544/2247696110", "ca-app-pub-3940256099942544/2247696110");

        builder.setAppIcon(R.mipmap.ic_launcher);

        RemoteAdConfig config = RemoteAdConfig.instance;
        config.fetchConfig();

        // From here each setter above is called again with the remote value.
        builder.setAppId(config.getAppId());
        builder.setAdsEnabled(config.isAdEnabled());

        builder.setInterstitialAdId(config.getInterstitialNoFloorAdId());

        builder.setInterstitialFloorAdIds(config.getInterstitialHighFloorAdId(), config.getInterstitialMidFloorAdId());

        builder.setNativeAdId(config.getNativeNoFloorAdId());

        builder.setNativeFloorAdIds(config.getNativeHighFloorAdId(), config.getNativeMidFloorAdId());

        builder.build(this);

        NativeAdBinder.instance.initialize(this);
    }
}
