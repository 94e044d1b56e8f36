// View properties that the Kotlin Android Extensions plugin generated from layout/activity_calendario_pis.xml;
// that plugin does not run in a Maven build, so they are written out here.
package kotlinx.android.synthetic.main.activity_calendario_pis

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import br.com.lanvato.consultapis.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.calendarioSpinner: AppCompatSpinner get() = findViewById<AppCompatSpinner>(R.id.calendarioSpinner)
val Activity.semContaLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.semContaLayout)
val Activity.temContaLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.temContaLayout)
val Activity.apartir: TextView get() = findViewById<TextView>(R.id.apartir)
val Activity.creditoEm: TextView get() = findViewById<TextView>(R.id.creditoEm)
val Activity.checkbox: CheckBox get() = findViewById<CheckBox>(R.id.checkbox)
val Activity.adViewNative: UnifiedNativeAdView get() = findViewById<UnifiedNativeAdView>(R.id.adViewNative)
