/*
 * Third step: asks how long the user worked with a signed card in 2018 through two spinners,
 * months 0–12 and days 0–30. On continue it stores total days and rounded months in dadosAbono.
 * The spinner labels are built from the same ranges, so an item's position equals its numeric
 * value.
 */
package br.com.lanvato.consultapis.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import br.com.lanvato.consultapis.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.button.MaterialButton
import ads.sdk.core.manager.NativeAdBinder

class Passo3Fragment : BaseAbonoFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calculadora_abono_passo3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title and description are set in code, replacing whatever text the layout holds.
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = "Meses trabalhados em 2018"
        requireView().findViewById<AppCompatTextView>(R.id.tvDescription)
            .text = "Quanto tempo você trabalhou com carteira assinada em 2018?"

        // Position n holds the label for n months, giving 13 entries; the click handler relies on
        // this when it reads the position back as a number.
        val mesesArray = (0..12).map {
            when (it) {
                1 -> "1 mês"
                else -> "$it meses"
            }
        }

        val mesesAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, mesesArray)
        requireView().findViewById<AppCompatSpinner>(R.id.spMeses).adapter = mesesAdapter
        val diasArray = (0..30).map {
            when (it) {
                1 -> "1 dia"
                else -> "$it dias"
            }
        }
        val diasAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, diasArray)
        requireView().findViewById<AppCompatSpinner>(R.id.spDias).adapter = diasAdapter
        requireView().findViewById<MaterialButton>(R.id.btPasso3).setOnClickListener {
            // Maps the selected position back to its value; a position outside 0..30, such as -1
            // when nothing is selected, falls back to 0.
            val diasInt =
                (0..30).firstOrNull { it == requireView().findViewById<AppCompatSpinner>(R.id.spDias).selectedItemPosition }
                    ?: 0
            val mesesInt =
                (0..12).firstOrNull { it == requireView().findViewById<AppCompatSpinner>(R.id.spMeses).selectedItemPosition }
                    ?: 0 // resultado deve ser de 0 a 12
            // Months count as 30 days each: 3 months and 15 days gives 105.
            val diasTrabalhados = (mesesInt * 30) + diasInt
            // Fifteen or more extra days round up to another month, but only when 1 to 11 months
            // were picked: 3 months 15 days gives 4, 0 months 20 days stays 0, 12 months stays 12.
            val mesesTrabalhados = if (diasInt >= 15 && mesesInt in 1..11) {
                mesesInt + 1
            } else {
                mesesInt
            }
            // If the activity reference is not set yet, both values are dropped, but the step
            // still calls proceedToNextStep, which then does nothing.
            getCalculadoraActivity()?.run {
                dadosAbono.diasTrabalhados = diasTrabalhados
                dadosAbono.mesesTrabalhados = mesesTrabalhados
            }
            proceedToNextStep()
        }

        NativeAdBinder.bind(view.findViewById<View>(R.id.adViewNative) as UnifiedNativeAdView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
