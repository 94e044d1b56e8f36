package br.com.lanvato.consultapis.views.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  /**
   * Sets target's webView and progressBar from the source view, by R.id.webView and
   * R.id.progressBar; target is kept in a field.
   */
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.webView = Utils.b(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }
}
