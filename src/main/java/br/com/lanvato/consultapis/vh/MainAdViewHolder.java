/*
 * Row holder that shows a native ad in the home list. Its view fields are set by the base
 * constructor, and bind passes the ad view, true and the surrounding card to NativeAdBinder.
 */
package br.com.lanvato.consultapis.vh;

import android.view.View;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.ui.list.HomeOption;
import br.com.lanvato.consultapis.ui.list.MainAdapter;

import butterknife.BindView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ads.sdk.core.manager.NativeAdBinder;

public class MainAdViewHolder extends HomeViewHolder {

    @BindView(R.id.adCard)
    androidx.cardview.widget.CardView adCard;

    @BindView(R.id.adViewNative)
    UnifiedNativeAdView adViewNative;

    public MainAdViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(HomeOption mainItemEnum, MainAdapter.OnItemClickListener listener) {
        // Neither the option nor the listener is used, so this row gives the home listener no
        // click to handle.
        NativeAdBinder.bind(adViewNative, true, adCard);
    }
}
