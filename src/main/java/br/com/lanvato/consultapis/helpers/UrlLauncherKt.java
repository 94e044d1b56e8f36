/*
 * Opens a URL with an ACTION_VIEW intent started from the given activity.
 */
package br.com.lanvato.consultapis.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public final class UrlLauncherKt {

    public static final void launchUrl(@NotNull Activity activity, @NotNull String url) {
        Uri uri = Uri.parse(url);

        // If no app can handle the intent, the exception is printed and the call returns without
        // opening anything.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
