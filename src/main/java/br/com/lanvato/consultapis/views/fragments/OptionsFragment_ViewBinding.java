/*
 * Fills OptionsFragment's listView and adViewNative from the source view when constructed, and
 * throws if either id is missing or has the wrong type. unbind nulls both fields, and a second
 * call throws IllegalStateException because the target was already cleared.
 */
package br.com.lanvato.consultapis.views.fragments;

import android.view.View;
import android.widget.ListView;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class OptionsFragment_ViewBinding implements Unbinder {
  private OptionsFragment target;

  public OptionsFragment_ViewBinding(OptionsFragment target, View source) {

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.adViewNative = Utils.findRequiredViewAsType(source, R.id.adViewNative, "field 'adViewNative'", UnifiedNativeAdView.class);
  }

  @Override
  public void unbind() {
    OptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.adViewNative = null;
  }
}
