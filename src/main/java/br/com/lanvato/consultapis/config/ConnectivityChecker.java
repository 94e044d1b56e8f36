/*
 * Static helper that reports whether the system ConnectivityManager has an active network and that
 * network is connected.
 */
package br.com.lanvato.consultapis.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChecker {

    private ConnectivityChecker() { }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so this returns false without
        // calling isConnected.
        return info != null && info.isConnected();
    }
}
