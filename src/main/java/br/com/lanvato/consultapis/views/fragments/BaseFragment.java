/*
 * Base for the app's fragments: onCreate calls AdNavigator.getInstance with the host activity and
 * discards the result; requireActivity throws if the fragment is not attached.
 */
package br.com.lanvato.consultapis.views.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lib.common.ads.navigation.AdNavigator;

/**
 * Fragment base.
 *
 */
public abstract class BaseFragment extends Fragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AdNavigator.getInstance(requireActivity());
  }
}
