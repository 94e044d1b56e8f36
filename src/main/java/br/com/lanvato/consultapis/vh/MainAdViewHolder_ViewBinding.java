/*
 * Fills and clears the two view fields of MainAdViewHolder: the constructor looks each one up by
 * id under the given view, and unbind nulls them again and works only once.
 */
package br.com.lanvato.consultapis.vh;

import android.view.View;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class MainAdViewHolder_ViewBinding implements Unbinder {
    private MainAdViewHolder target;

    public MainAdViewHolder_ViewBinding(MainAdViewHolder target, View view) {
        this.target = target;

        // This fails with an exception if the view is missing or has another type, and the quoted
        // text names the field in that message.
        target.adCard = Utils.findRequiredViewAsType(view, R.id.adCard, "field 'adCard'", androidx.cardview.widget.CardView.class);
        target.adViewNative = Utils.findRequiredViewAsType(view, R.id.adViewNative, "field 'adViewNative'", UnifiedNativeAdView.class);
    }

    @Override
    public void unbind() {
        MainAdViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adCard = null;
        target.adViewNative = null;
    }
}
