/*
 * Shows the privacy policy web page in a WebView, with a progress bar that disappears once loading
 * finishes. Without the BaseActivity ad manager, it holds its own AdNavigator instance and sends
 * every menu selection there instead of the normal navigation.
 */
package br.com.lanvato.consultapis.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import br.com.lanvato.consultapis.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.common.ads.navigation.AdNavigator;

public class PrivacyPolicyActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    private AdNavigator helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Binding must come after setContentView, since the fields are looked up in that layout.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.privacy_policy);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        helper = AdNavigator.getInstance(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden on the first finished page and never shown again, even if
                // later pages load.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.policy-host.example/apps/privacy-policy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button only calls AdNavigator.showAd with true; the activity itself does not
            // call finish here.
            helper.showAd(true);
        }
        // Every item, not only home, counts as handled, so the superclass never sees a menu
        // selection.
        return true;
    }
}
