package br.com.lanvato.consultapis.vh;

import android.view.View;

import br.com.lanvato.consultapis.ui.list.HomeOption;
import br.com.lanvato.consultapis.ui.list.MainAdapter;

import butterknife.BindView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import shared.ads.core.helpers.NativeAdBinder;

/**
 * Row holder for the native ad slot. bind ignores the option and the listener, so every ad row
 * binds the same way.
 */
public class MainAdViewHolder extends HomeViewHolder {

    @BindView
    e.d.f.a adCard;

    @BindView
    UnifiedNativeAdView adViewNative;

    public MainAdViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(HomeOption mainItemEnum, MainAdapter.OnItemClickListener listener) {
        NativeAdBinder.instance.bindInCard(adViewNative, true, adCard);
    }
}
