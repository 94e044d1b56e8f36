/*
 * Checks app startup and the remote ad configuration under Robolectric. A temporary JSON file
 * plays the served remote config, and the "remoteconfig.file" system property points to it. Tests
 * rewrite the file, trigger a fetch and idle the main looper so the fetched values become current.
 * RemoteAdConfig and RemoteConfigFetcher are shared singletons, so the @After hook fetches an
 * empty object to restore the defaults, then writes the served JSON back for the next test's
 * startup.
 */
package br.com.lanvato.consultapis;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import ads.sdk.core.manager.AdsConfig;
import br.com.lanvato.consultapis.config.RemoteAdConfig;
import br.com.lanvato.consultapis.config.RemoteConfigFetcher;
import br.com.lanvato.consultapis.views.activities.MainActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {
    /**
     * Served config with one native id and an empty interstitial id; the second test shows that
     * the empty value leaves the interstitial default in place.
     */
    static final String SERVED = "{\"native_no_floor_ad_id\":\"served-native\",\"interstitial_mid_floor_ad_id\":\"\"}";
    static final String NATIVE_DEFAULT = "ca-app-pub-3940256099942544/2247696110";
    static File file;
    /**
     * Singleton shared by every test, so values set by one test carry into the next unless
     * backToDefaults resets them.
     */
    final RemoteAdConfig config = RemoteAdConfig.instance;

    @BeforeClass
    public static void serve() throws Exception {
        file = File.createTempFile("remoteconfig", ".json");
        write(SERVED);
        // Set in @BeforeClass so that the fetch made during application startup already reads the
        // served file.
        System.setProperty("remoteconfig.file", file.getPath());
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("remoteconfig.file");
        file.delete();
    }

    @After
    public void backToDefaults() throws Exception {
        // The failure test clears this property, so it is restored before fetching again.
        System.setProperty("remoteconfig.file", file.getPath());
        write("{}");
        // Fetching "{}" and idling returns the values to their defaults, which the second test
        // expects to see before its looper runs.
        RemoteConfigFetcher.instance.fetch();
        shadowOf(getMainLooper()).idle();
        write(SERVED);
    }

    static void write(String json) throws Exception {
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    @Test
    public void startUpInstallsDexStartsPushAndTracksEvents() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("OneSignal").isEmpty());
        assertTrue(AdsConfig.current().isAdsEnabled());
        app.sendEvent("Finapp", "Baixar", "gratis");
        // The first hit logged under GAv4 carries the category, action and label under the &ec,
        // &ea and &el keys.
        assertEquals("hit: {&ec=Finapp, &ea=Baixar, &el=gratis}", ShadowLog.getLogsForTag("GAv4").get(0).msg);
    }

    @Test
    public void servedValuesBecomeCurrentAfterTheLooperRuns() {
        // Until the looper runs, the fetch started at startup has not been applied, so the default
        // id is still current.
        assertEquals(NATIVE_DEFAULT, config.getNativeNoFloorAdId());
        shadowOf(getMainLooper()).idle();
        assertEquals("served-native", config.getNativeNoFloorAdId());
        // A key missing from the served JSON keeps its default.
        assertEquals(NATIVE_DEFAULT, config.getNativeHighFloorAdId());
        assertEquals("YOUR_INTERSTITIAL_MID_FLOOR_AD_UNIT_ID", config.getInterstitialMidFloorAdId());
        assertTrue(config.isAdEnabled());
    }

    @Test
    public void failedFetchKeepsValuesAndDisabledAdsHideTheAdRow() throws Exception {
        write("{\"show_ad_enabled\":\"false\"}");
        // The first fetch reads show_ad_enabled "false" and applies it once the looper idles.
        config.fetchConfig();
        shadowOf(getMainLooper()).idle();
        // With no file property the next fetch fails, and the values from the last successful
        // fetch stay in place.
        System.clearProperty("remoteconfig.file");
        RemoteConfigFetcher.instance.fetch();
        shadowOf(getMainLooper()).idle();
        assertFalse(config.isAdEnabled());
        assertEquals(NATIVE_DEFAULT, config.getNativeNoFloorAdId());

        // Running onCreate again passes the disabled flag into AdsConfig, and a newly built home
        // screen then hides its ad card.
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(AdsConfig.current().isAdsEnabled());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.adCard).getVisibility());
    }
}
