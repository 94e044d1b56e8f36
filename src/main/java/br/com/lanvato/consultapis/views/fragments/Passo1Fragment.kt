/*
 * First step of the abono calculator: it inflates its layout, passes adViewNative to
 * NativeAdBinder.bind, and its only button moves the host activity to the next step without saving
 * any data.
 */
package br.com.lanvato.consultapis.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.lanvato.consultapis.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.button.MaterialButton
import ads.sdk.core.manager.NativeAdBinder

class Passo1Fragment : BaseAbonoFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calculadora_abono_passo1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.btPasso1).setOnClickListener {
            proceedToNextStep()
        }

        // The cast fails at runtime if the layout's adViewNative is not a UnifiedNativeAdView.
        NativeAdBinder.bind(view.findViewById<View>(R.id.adViewNative) as UnifiedNativeAdView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
