package br.com.lanvato.consultapis.views.fragments;

import android.view.View;
import android.widget.ListView;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class OptionsFragment_ViewBinding implements Unbinder {
  public OptionsFragment_ViewBinding(OptionsFragment target, View source) {

    target.listView = Utils.b(source, R.id.listView, "field 'listView'", ListView.class);
    target.adViewNative = Utils.b(source, R.id.adViewNative, "field 'adViewNative'", UnifiedNativeAdView.class);
  }
}
