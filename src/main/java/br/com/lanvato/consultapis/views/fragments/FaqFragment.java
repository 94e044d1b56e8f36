/*
 * Lists FAQ questions from R.array.perguntas and, when one is tapped, opens DuvidasActivity
 * through AdNavigator with a 1-based "position" extra. onCreateView inflates the list, hands the
 * native ad view to NativeAdBinder and sets the adapter. onActivityCreated runs after
 * onCreateView, so listView is already assigned when the click listener is attached there.
 */
package br.com.lanvato.consultapis.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.views.activities.DuvidasActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lib.common.ads.navigation.AdNavigator;
import ads.sdk.core.manager.NativeAdBinder;

/**
 * Tela de Dúvidas.
 *
 */

public class FaqFragment extends BaseFragment {
  private Activity      activity;
  private AdNavigator adManager;
  ListView listView;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    activity = getActivity();
    adManager = AdNavigator.getInstance(activity);

    listView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DuvidasActivity.class);
        // Tapping the first question sends position 1.
        intent.putExtra("position", position + 1);
        adManager.openActivity(intent);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_duvidas_lista, container, false);

    UnifiedNativeAdView adViewNative = (UnifiedNativeAdView) view.findViewById(R.id.adViewNative);
    NativeAdBinder.bind(adViewNative);

    listView = (ListView) view.findViewById(R.id.duvidasList);

    // This ArrayAdapter constructor requires R.layout.duvida_item to have a TextView as its root,
    // because each question string is written straight into it.
    ArrayAdapter adapter = new ArrayAdapter(requireActivity(),
            R.layout.duvida_item,
            getResources().getStringArray(R.array.perguntas));
    listView.setAdapter(adapter);

    return view;
  }
}
