/*
 * Declares a ListView and a native ad view that Butter Knife fills from R.id.listView and
 * R.id.adViewNative. It implements OnItemClickListener with a handler that does nothing when an
 * item is tapped.
 */
package br.com.lanvato.consultapis.views.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import br.com.lanvato.consultapis.R;

import butterknife.BindView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Tela com lista de opções.
 *
 */
public class OptionsFragment extends BaseFragment implements OnItemClickListener {
  @BindView(R.id.listView)
  ListView listView;

  @BindView(R.id.adViewNative)
  UnifiedNativeAdView adViewNative;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }
}
