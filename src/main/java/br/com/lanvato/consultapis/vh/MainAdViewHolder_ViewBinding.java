package br.com.lanvato.consultapis.vh;

import android.view.View;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class MainAdViewHolder_ViewBinding implements Unbinder {
    /**
     * Both fields are looked up by id in the row view, so the row layout must contain adCard and
     * adViewNative.
     */
    public MainAdViewHolder_ViewBinding(MainAdViewHolder target, View view) {
        target.adCard = butterknife.b.a.b(view, R.id.adCard, "field 'adCard'", e.d.f.a.class);
        target.adViewNative = butterknife.b.a.b(view, R.id.adViewNative, "field 'adViewNative'", UnifiedNativeAdView.class);
    }
}
