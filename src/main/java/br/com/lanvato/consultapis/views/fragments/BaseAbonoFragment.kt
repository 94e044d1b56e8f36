/*
 * Base for the abono calculator steps: it keeps the host CalculadoraAbonoActivity once the
 * activity is created, so subclasses can reach its data and advance with goNext.
 */
package br.com.lanvato.consultapis.views.fragments

import android.os.Bundle
import br.com.lanvato.consultapis.views.activities.CalculadoraAbonoActivity

open class BaseAbonoFragment : BaseFragment() {

    private var activity: CalculadoraAbonoActivity? = null

    fun getCalculadoraActivity() = activity

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if another activity hosts the fragment.
        activity = getActivity() as CalculadoraAbonoActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun proceedToNextStep() {
        activity?.goNext()
    }

    /* Por padrão não faz nada; os fragments filhos podem sobrescrever */
    open fun onShown() { }

}
