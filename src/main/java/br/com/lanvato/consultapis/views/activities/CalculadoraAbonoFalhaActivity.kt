/*
 * Explains why the bonus calculation failed, choosing title and description text from the status
 * of the CalculoAbonoDTO passed in the launching Intent. Its button sends the user back to
 * CalculadoraAbonoActivity through adManager and closes this screen.
 */
package br.com.lanvato.consultapis.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import br.com.lanvato.consultapis.R
import br.com.lanvato.consultapis.abono.CalculoAbonoDTO
import kotlinx.android.synthetic.main.activity_calculadora_abono_falha.*

class CalculadoraAbonoFalhaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculadora_abono_falha)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast throws if the "calculo_abono_key" extra is missing or is not a CalculoAbonoDTO.
        // The sender must use this exact key.
        val calculo = intent.extras?.get("calculo_abono_key") as CalculoAbonoDTO

        // SUCESSO falls to the empty else branch, so both texts keep their layout defaults if this
        // screen gets a passing result.
        when (calculo.getStatus()) {
            CalculoAbonoDTO.Status.FALHA_MEDIA_SALARIAL -> {
                tvTitle.text = "Considerando somente os meses trabalhados, seu salário não poderia ultrapassar o valor de R$ 2.090,00"
                tvDescription.text = "Pelas suas respostas, infelizmente, você não tem direito ao saque do Abono Salarial. Para ter direito ao PIS, você não pode ter recebido mais que R$ 25.080,00 no ano de 2018."
            }
            CalculoAbonoDTO.Status.FALHA_5ANOS -> {
                tvTitle.text = "É necessário que você tenha, ao menos, 5 anos de cadastro do PIS."
                tvDescription.text = "De acordo com as suas respostas, infelizmente, você não possui direito ao saque do Abono Salarial."
            }
            CalculoAbonoDTO.Status.FALHA_MES -> {
                tvTitle.text = "Tempo mínimo de 30 dias acumulados de trabalho não alcançado."
                // diasTrabalhados is below 30 here, because FALHA_MES is returned only after the
                // 5-year check passes. For example, 12 yields "apenas 12 dias".
                tvDescription.text = "Considerando que você trabalhou apenas ${calculo.diasTrabalhados} dias durante 2018 você não possui direito ao abono salarial"
            }
            else -> {}
        }

        btCalcularNovamente.setOnClickListener {
            val intent = Intent(this, CalculadoraAbonoActivity::class.java)
            adManager.openActivity(intent)
            // Finishing right after the hand-off keeps this screen from staying under the new
            // calculator.
            finish()
        }
    }

    // Returning true without inflating anything gives the toolbar an empty options menu.
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        return true
    }
}
