/*
 * Lets the user pick an entry of the calendario string array in a spinner and shows the matching
 * payment dates from MesConsulta. The spinner selection and the checkbox share the layout state:
 * while the placeholder is selected, semContaLayout and temContaLayout both stay hidden, and
 * otherwise the checkbox picks which one is visible. Each layout change sets visibility and
 * animates alpha together. Changing either date text starts a fade-out followed by a fade-in, and
 * a native ad view is bound at the end of onCreate.
 */
package br.com.lanvato.consultapis.views.activities

import android.animation.Animator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import br.com.lanvato.consultapis.R
import br.com.lanvato.consultapis.abono.MesConsulta

import com.google.android.gms.ads.formats.UnifiedNativeAdView

import kotlinx.android.synthetic.main.activity_calendario_pis.*

import ads.sdk.core.manager.NativeAdBinder

class CalendarioPISActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
                R.layout.activity_calendario_pis
        )
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, resources.getStringArray(R.array.calendario))


        calendarioSpinner.adapter = adapter

        calendarioSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

                // Position 0 is the spinner's placeholder entry
                if (position == 0) {
                    semContaLayout.visibility = View.GONE
                    temContaLayout.visibility = View.GONE

                    semContaLayout.animate().alpha(0f)
                    temContaLayout.animate().alpha(0f)
                } else {
                    // The checkbox is read here so that a new month selection keeps the layout the
                    // user has already chosen.
                    if (checkbox.isChecked) {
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

                // The placeholder offset is removed before the lookup, so position 1 reads key 0
                // and position 5 reads key 4.
                val mesConsulta = MesConsulta.findByKey(position - 1)

                // Setting new text here is what fires the fade watchers registered below.
                apartir.text = mesConsulta.dataInicial
                creditoEm.text = mesConsulta.dataCreditoEmConta
            }

        }

        // Fade the date out and back in whenever its text changes
        apartir.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The fade-in waits for onAnimationEnd, so the new date appears only after the old
                // one has faded to zero alpha.
                apartir.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The view's animator keeps its listener for later animations, so the
                        // listener is cleared before fading in; otherwise the end of the fade-in
                        // would call back into this listener.
                        apartir.animate().setListener(null).alpha(1f)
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
                        // The same reset as for apartir, so the fade-in does not re-enter this
                        // listener.
                        creditoEm.animate().setListener(null).alpha(1f)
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

        // This only acts while a real month is selected; at the placeholder both layouts stay
        // hidden whatever the checkbox says.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (calendarioSpinner.selectedItemPosition != 0) {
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
        }

        // The layout's adViewNative is cast to UnifiedNativeAdView before binding, so a view of
        // any other type would make the cast throw.
        val unifiedNativeAdView = adViewNative as UnifiedNativeAdView
        NativeAdBinder.bind(unifiedNativeAdView, true)
    }
}
