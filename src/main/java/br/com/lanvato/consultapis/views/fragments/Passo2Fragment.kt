/*
 * Second step: a yes/no radio question whose answer is stored as dadosAbono.cadastro5Anos on the
 * host activity before advancing. The continue button stays hidden until
 * RadioGroupExtKt.wasSelected reports a selection, checked once on creation and again on each
 * change, with a delayed transition animating the button appearing or disappearing.
 */
package br.com.lanvato.consultapis.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.transition.TransitionManager
import br.com.lanvato.consultapis.R
import br.com.lanvato.consultapis.helpers.RadioGroupExtKt
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import ads.sdk.core.manager.NativeAdBinder

class Passo2Fragment : BaseAbonoFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calculadora_abono_passo2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btPasso2 = requireView().findViewById<MaterialButton>(R.id.btPasso2)
        val radioGroup = requireView().findViewById<RadioGroup>(R.id.radioGroup)
        // Sets the starting visibility before any change event fires.
        btPasso2.visibility = if (RadioGroupExtKt.wasSelected(radioGroup)) View.VISIBLE else View.GONE

        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, _ ->
            TransitionManager.beginDelayedTransition(requireView().findViewById<NestedScrollView>(R.id.container))
            val btPasso2 = requireView().findViewById<MaterialButton>(R.id.btPasso2)
            btPasso2.visibility = if (RadioGroupExtKt.wasSelected(group)) View.VISIBLE else View.GONE
        }

        requireView().findViewById<MaterialButton>(R.id.btPasso2).setOnClickListener {
            getCalculadoraActivity()?.run {
                // Stores true only when the selected button equals rbSim, and any other result
                // stores false. Both views are looked up through the activity, so the lookup finds
                // the first radioGroup and rbSim in the whole activity hierarchy.
                dadosAbono.cadastro5Anos = RadioGroupExtKt.getRadioButtonSelected(findViewById<RadioGroup>(R.id.radioGroup)) == findViewById<MaterialRadioButton>(
                    R.id.rbSim
                )
            }
            proceedToNextStep()
        }

        NativeAdBinder.bind(view.findViewById<View>(R.id.adViewNative) as UnifiedNativeAdView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
