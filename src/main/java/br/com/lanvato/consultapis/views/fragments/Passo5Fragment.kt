/*
 * Fifth step: asks whether the average 2018 salary exceeded R$ 2.090,00 and stores the answer in
 * dadosAbono.mediaSalarialValida. The change listener tracks the selected radio button in
 * selectedRadio and also shows or hides the continue button. The click handler later compares that
 * tracked button with rbNao. Debug output goes to standard output through println.
 */
package br.com.lanvato.consultapis.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.transition.TransitionManager
import br.com.lanvato.consultapis.R
import br.com.lanvato.consultapis.helpers.RadioGroupExtKt
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import ads.sdk.core.manager.NativeAdBinder

class Passo5Fragment : BaseAbonoFragment() {

    /**
     * Stays null until the user changes the selection; it is not restored from savedInstanceState.
     */
    var selectedRadio: MaterialRadioButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calculadora_abono_passo5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = "Média salarial em 2018"
        requireView().findViewById<AppCompatTextView>(R.id.tvDescription)
            .text =
            "Em média, seu salário era superior a R$ 2.090,00 (levando em conta somente os meses em que você estava empregado(a))?"
        val btPasso5 = requireView().findViewById<MaterialButton>(R.id.btPasso5)
        val radioGroup = requireView().findViewById<RadioGroup>(R.id.radioGroup)
        // Sets the starting visibility before any change event fires.
        btPasso5.visibility = if (RadioGroupExtKt.wasSelected(radioGroup)) View.VISIBLE else View.GONE

        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, _ ->
            TransitionManager.beginDelayedTransition(requireView().findViewById<NestedScrollView>(R.id.container))
            // Must be updated here because the click handler reads this field rather than the
            // group.
            selectedRadio = RadioGroupExtKt.getRadioButtonSelected(group)
            println("passo5 - rbSelected ${selectedRadio?.id}")
            val btPasso5 = requireView().findViewById<MaterialButton>(R.id.btPasso5)
            btPasso5.visibility = if (RadioGroupExtKt.wasSelected(group)) View.VISIBLE else View.GONE
        }

        requireView().findViewById<MaterialButton>(R.id.btPasso5).setOnClickListener {
            getCalculadoraActivity()?.run {
                println("passo5 - rbSelected ${selectedRadio?.id}")
                println("passo5 - rbNao ${findViewById<MaterialRadioButton>(R.id.rbNao).id}")
                println("passo5 - rbSim ${findViewById<MaterialRadioButton>(R.id.rbSim).id}")
                // True only when the tracked button's id equals rbNao's id, so answering no marks
                // the salary as valid. A null selectedRadio compares null with an id and gives
                // false.
                dadosAbono.mediaSalarialValida = selectedRadio?.id == findViewById<MaterialRadioButton>(R.id.rbNao)?.id
                println("passo5 - ${dadosAbono.mediaSalarialValida}")
            }
            proceedToNextStep()
        }
        NativeAdBinder.bind(view.findViewById<View>(R.id.adViewNative) as UnifiedNativeAdView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
