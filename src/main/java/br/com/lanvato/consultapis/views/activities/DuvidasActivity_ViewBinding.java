package br.com.lanvato.consultapis.views.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class DuvidasActivity_ViewBinding implements Unbinder {
    private DuvidasActivity target;

    /**
     * All three fields are looked up by id, so the layout must hold a Toolbar, a WebView and the
     * native ad view.
     */
    public DuvidasActivity_ViewBinding(DuvidasActivity target, View view) {
        this.target = target;

        target.toolbar = butterknife.b.a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = (WebView) butterknife.b.a.b(view, R.id.webView, "field 'webView'", WebView.class);
        target.adViewNative = butterknife.b.a.b(view, R.id.adViewNative, "field 'adViewNative'", UnifiedNativeAdView.class);
    }
}
