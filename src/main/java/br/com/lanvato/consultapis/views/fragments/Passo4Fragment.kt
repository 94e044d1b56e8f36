/*
 * Fourth step: the user picks a birth month from the calendario string array. On continue, the
 * selected position and its label are stored in dadosAbono before advancing. Position 0 is treated
 * as no choice.
 */
package br.com.lanvato.consultapis.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView
import br.com.lanvato.consultapis.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import ads.sdk.core.manager.NativeAdBinder

class Passo4Fragment : BaseAbonoFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calculadora_abono_passo4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val monthArray = resources.getStringArray(R.array.calendario)
        val monthAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_dropdown_item_1line, monthArray)
        requireView().findViewById<AppCompatSpinner>(R.id.spMesNascimento).adapter = monthAdapter

        requireView().findViewById<MaterialButton>(R.id.btPasso4).setOnClickListener {
            val spMes = requireView().findViewById<AppCompatSpinner>(R.id.spMesNascimento)
            // With position 0, the handler shows a Snackbar on the container and returns early, so
            // nothing is stored and the step does not advance.
            if(spMes.selectedItemPosition == 0) {
                Snackbar.make(requireView().findViewById<NestedScrollView>(R.id.container), "Selecione o mês de nascimento", Snackbar.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The stored number is the raw spinner position, so its meaning depends on how
            // calendario is ordered, with index 0 reserved as shown above.
            val mesNascimentoInt = spMes.selectedItemPosition
            // The cast holds because the adapter is built from a String array.
            val mesNascimentoString = spMes.selectedItem as String
            getCalculadoraActivity()?.run {
                dadosAbono.mesNascimentoInt = mesNascimentoInt
                dadosAbono.mesNascimentoString = mesNascimentoString
            }
            proceedToNextStep()
        }

        NativeAdBinder.bind(view.findViewById<View>(R.id.adViewNative) as UnifiedNativeAdView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
