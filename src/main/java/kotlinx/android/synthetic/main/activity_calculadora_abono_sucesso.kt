// View properties that the Kotlin Android Extensions plugin generated from layout/activity_calculadora_abono_sucesso.xml;
// that plugin does not run in a Maven build, so they are written out here.
package kotlinx.android.synthetic.main.activity_calculadora_abono_sucesso

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import br.com.lanvato.consultapis.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.tvDescription: TextView get() = findViewById<TextView>(R.id.tvDescription)
val Activity.tvDescMesNascimento: TextView get() = findViewById<TextView>(R.id.tvDescMesNascimento)
val Activity.tvSaldo: TextView get() = findViewById<TextView>(R.id.tvSaldo)
val Activity.semContaLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.semContaLayout)
val Activity.temContaLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.temContaLayout)
val Activity.apartir: TextView get() = findViewById<TextView>(R.id.apartir)
val Activity.creditoEm: TextView get() = findViewById<TextView>(R.id.creditoEm)
val Activity.checkbox: CheckBox get() = findViewById<CheckBox>(R.id.checkbox)
val Activity.btCalcularNovamente: MaterialButton get() = findViewById<MaterialButton>(R.id.btCalcularNovamente)
