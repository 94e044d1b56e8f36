// View properties that the Kotlin Android Extensions plugin generated from layout/activity_calculadora_abono_falha.xml;
// that plugin does not run in a Maven build, so they are written out here.
package kotlinx.android.synthetic.main.activity_calculadora_abono_falha

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import br.com.lanvato.consultapis.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)
val Activity.tvDescription: TextView get() = findViewById<TextView>(R.id.tvDescription)
val Activity.btCalcularNovamente: MaterialButton get() = findViewById<MaterialButton>(R.id.btCalcularNovamente)
