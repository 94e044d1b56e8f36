/*
 * Fetches Firebase Remote Config with a twelve-hour minimum interval and in-app XML defaults, then
 * activates the fetched values once the fetch succeeds. It repeats the steps of
 * RemoteAdConfig.fetchConfig on its own static handle; both handles come from
 * FirebaseRemoteConfig.getInstance() and so refer to the same default instance.
 */
package br.com.lanvato.consultapis.config;

import br.com.lanvato.consultapis.R;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigFetcher {

    public static final RemoteConfigFetcher instance = new RemoteConfigFetcher();

    private static FirebaseRemoteConfig remoteConfig;

    static {
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    private RemoteConfigFetcher() {
    }

    public final void fetch() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43_200)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // No failure listener is attached, so a failed fetch leaves the previously active values
        // in use.
        remoteConfig.fetch().addOnSuccessListener(ActivateOnSuccessListener.INSTANCE);
    }

    static final class ActivateOnSuccessListener<TResult> implements OnSuccessListener<Void> {
        public static final ActivateOnSuccessListener INSTANCE = new ActivateOnSuccessListener();

        ActivateOnSuccessListener() {
        }

        public final void onSuccess(Void it) {
            remoteConfig.activate();
        }
    }

}
