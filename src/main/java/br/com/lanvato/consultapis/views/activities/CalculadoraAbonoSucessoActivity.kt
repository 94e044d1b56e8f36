/*
 * Shows the result of an abono calculation that arrives as a CalculoAbonoDTO in the launching
 * intent: a sentence with the months worked, the amount for that month count, and the payment
 * dates that MesConsulta gives for the birth month. A checkbox switches between semContaLayout and
 * temContaLayout, and each switch sets both visibility and an alpha animation so that one of them
 * shows at a time. The two date views get text watchers that fade them out and back in when their
 * text changes. The back press and the toolbar up button both go through BackNavigation, and the
 * recalculate button opens the calculator again and closes this screen.
 */
package br.com.lanvato.consultapis.views.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View

import br.com.lanvato.consultapis.R
import br.com.lanvato.consultapis.abono.CalculoAbonoDTO
import br.com.lanvato.consultapis.abono.MesConsulta

import com.google.android.gms.ads.formats.UnifiedNativeAdView

import kotlinx.android.synthetic.main.activity_calculadora_abono_sucesso.*

import ads.sdk.core.manager.NativeAdBinder
import shared.ui.core.navigation.back.BackNavigation

class CalculadoraAbonoSucessoActivity : BaseActivity() {

    override fun onBackPressed() {
        BackNavigation.goBack(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
                R.layout.activity_calculadora_abono_sucesso
        )
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // The activity needs this extra: a missing key gives null, and casting null to the
        // non-null CalculoAbonoDTO throws, so onCreate fails.
        val calculoAbono = intent.extras?.get("calculo_abono_key").run {
            this as CalculoAbonoDTO
        }

        // Only exactly one month takes the singular word, so 0 or 12 months read "meses".
        val mesOuMeses = if (calculoAbono.mesesTrabalhados == 1) "mês" else "meses"
        val descricao = "Já que você trabalhou ${calculoAbono.mesesTrabalhados} $mesOuMeses em 2018, você tem direito ao valor de:"

        tvDescription.text = descricao

        val descMesNascimento = "Como seu mês de nascimento é ${calculoAbono.mesNascimentoString}, seu calendário de pagamento segue abaixo."

        tvDescMesNascimento.text = descMesNascimento

        // The value list is indexed directly by the month count, so 3 worked months reads the
        // entry at index 3, not the third entry.
        val saldo = calculoAbono.getValorAbono()[calculoAbono.mesesTrabalhados]

        tvSaldo.text = saldo

        // Start in the unchecked arrangement, the same one the checkbox listener's else branch
        // sets.
        semContaLayout.visibility = View.VISIBLE
        temContaLayout.visibility = View.GONE

        semContaLayout.animate().alpha(1f)
        temContaLayout.animate().alpha(0f)

        // The birth month is shifted down by one before the lookup, so a mesNascimentoInt of 3
        // looks up key 2.
        val mesConsulta = MesConsulta.findByKey(calculoAbono.mesNascimentoInt - 1)
        // These texts are set before the watchers below are attached, so this first assignment
        // does not trigger the fade.
        apartir.text = mesConsulta.dataInicial
        creditoEm.text = mesConsulta.dataCreditoEmConta

        // Fade the date out and back in whenever its text changes
        apartir.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The fade-in starts from onAnimationEnd, so it runs only after the fade-out has
                // reached zero alpha.
                apartir.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        apartir.animate().alpha(1f)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        creditoEm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                creditoEm.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        creditoEm.animate().alpha(1f)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Checked shows temContaLayout and hides semContaLayout, and unchecked goes back to the
        // starting arrangement.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                semContaLayout.visibility = View.GONE
                temContaLayout.visibility = View.VISIBLE

                semContaLayout.animate().alpha(0f)
                temContaLayout.animate().alpha(1f)
            } else {
                semContaLayout.visibility = View.VISIBLE
                temContaLayout.visibility = View.GONE

                semContaLayout.animate().alpha(1f)
                temContaLayout.animate().alpha(0f)
            }
        }

        btCalcularNovamente.setOnClickListener {
            // Inside apply, this is the Intent that goes to adManager, while finish() resolves to
            // the activity and closes this result screen.
            Intent(this, CalculadoraAbonoActivity::class.java).apply {
                adManager.openActivity(this)
                finish()
            }
        }

        val unifiedNativeAdView = findViewById<UnifiedNativeAdView>(R.id.adViewNative)
        NativeAdBinder.bind(unifiedNativeAdView)
    }

    /**
     * Returns true without inflating a menu, so no menu items are added to the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up button takes the same BackNavigation path as the back press.
        if (item.itemId == android.R.id.home) {
            BackNavigation.goBack(this, true)
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
