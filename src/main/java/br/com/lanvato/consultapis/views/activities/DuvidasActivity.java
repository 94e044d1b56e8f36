/*
 * Shows one bundled HTML answer page in a WebView under a toolbar and a native ad. The page is
 * chosen from the position extra, and the news menu item opens the news screen.
 */
package br.com.lanvato.consultapis.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import br.com.lanvato.consultapis.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ads.sdk.core.manager.NativeAdBinder;

public class DuvidasActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.adViewNative)
    UnifiedNativeAdView adViewNative;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_duvidas);
        // Must follow setContentView, since the view fields are looked up in the layout just set.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        NativeAdBinder.bind(adViewNative);

        // Without extras, or without a position key, the index is 0; position 2, for example,
        // loads pergunta2.html from the assets.
        int initialPosition = (getIntent().getExtras() != null) ? getIntent().getExtras().getInt("position") : 0;

        // Scale 1 together with overview mode and wide viewport makes the page start zoomed out to
        // fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/pergunta" + initialPosition + ".html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.news) {
            Intent intent = new Intent(this, SecondaryActionActivity.class);
            // Same news route as the home screen: action 6 goes through adManager, and the event
            // counts as handled.
            intent.putExtra("action", 6);
            adManager.openActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
