/*
 * Binds PrivacyPolicyActivity's webView and progressBar from the given source view when
 * constructed, and throws if either id is missing or has another type. unbind nulls both fields,
 * and a second call throws IllegalStateException because target has already been cleared.
 */
package br.com.lanvato.consultapis.views.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
