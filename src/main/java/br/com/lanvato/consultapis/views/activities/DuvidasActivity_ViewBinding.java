/*
 * Sets and clears the toolbar, WebView and native ad fields of DuvidasActivity. The constructor
 * finds each one by id under the given view and fails if one is missing or of another type. unbind
 * nulls them and throws on a second call.
 */
package br.com.lanvato.consultapis.views.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class DuvidasActivity_ViewBinding implements Unbinder {
    private DuvidasActivity target;

    public DuvidasActivity_ViewBinding(DuvidasActivity target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = (WebView) Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        target.adViewNative = Utils.findRequiredViewAsType(view, R.id.adViewNative, "field 'adViewNative'", UnifiedNativeAdView.class);
    }

    @Override
    public void unbind() {
        DuvidasActivity target = this.target;
        // Setting target to null first is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.adViewNative = null;
    }
}
