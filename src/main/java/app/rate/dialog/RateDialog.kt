/*
 * Builds a configurable rating dialog whose setters store resource ids, visibility flags and
 * listeners in fields and return this, so the calls chain. No view is touched until the layout
 * exists. After inflation, onViewCreated looks up the views and updateViews copies the stored
 * state onto them, hiding any title, description or image left unset. Button taps pass the dialog
 * to the matching listener, and a dismissal reports to the dismiss listener unless it comes from a
 * configuration change. Setters belong before show, since views read the fields only once, when
 * they are created.
 */
package app.rate.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.rate.R
import app.utils.hide
import app.utils.setVisible
import com.google.android.material.button.MaterialButton

class RateDialog : DialogFragment() {

    /**
     * These references stay null until onViewCreated assigns them, so every bind step uses safe
     * calls and does nothing before then.
     */
    private var btnActionPositive: MaterialButton? = null
    private var btnActionNegative: MaterialButton? = null
    private var btnNeutral: MaterialButton? = null
    private var tvTitle: AppCompatTextView? = null
    private var tvDescription: AppCompatTextView? = null
    private var ivImage: AppCompatImageView? = null

    /**
     * Title, description and button text can each take a resource id and a string; the string is
     * applied second, so it wins when both are set.
     */
    private var titleId: Int? = null
    private var descriptionId: Int? = null
    private var imageId: Int? = null
    private var positiveTextId: Int? = null
    private var negativeTextId: Int? = null
    private var neutralTextId: Int? = null
    private var title: String? = null
    private var description: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var neutralText: String? = null
    /**
     * A button stays hidden unless its setter turns its flag on.
     */
    private var positiveVisibility: Boolean = false
    private var negativeVisibility: Boolean = false
    private var neutralVisibility: Boolean = false
    private var positiveListener: PositiveListener? = null
    private var negativeListener: NegativeListener? = null
    private var neutralListener: NeutralListener? = null
    private var dismissListener: DismissListener? = null
    private var themeId: Int? = null

    interface PositiveListener {
        fun onPositiveClick(dialog: RateDialog)
    }

    interface NegativeListener {
        fun onNegativeClick(dialog: RateDialog)
    }

    interface NeutralListener {
        fun onNeutralClick(dialog: RateDialog)
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Visibility is applied first, then the id text followed by the string text. A button whose
     * listener is null still shows, but a tap on it does nothing.
     */
    private fun bindButtons() {
        btnActionPositive?.setVisible(positiveVisibility)
        btnActionNegative?.setVisible(negativeVisibility)
        btnNeutral?.setVisible(neutralVisibility)

        positiveTextId?.let { btnActionPositive?.setText(it) }
        negativeTextId?.let { btnActionNegative?.setText(it) }
        neutralTextId?.let { btnNeutral?.setText(it) }
        positiveText?.let { btnActionPositive?.text = it }
        negativeText?.let { btnActionNegative?.text = it }
        neutralText?.let { btnNeutral?.text = it }

        btnActionPositive?.setOnClickListener { positiveListener?.onPositiveClick(this) }
        btnActionNegative?.setOnClickListener { negativeListener?.onNegativeClick(this) }
        btnNeutral?.setOnClickListener { neutralListener?.onNeutralClick(this) }
    }

    private fun bindDescription() {
        // The view is hidden only when neither the id nor the string is set; otherwise the id is
        // applied and then overwritten by the string if one exists.
        if (descriptionId == null && description == null) {
            tvDescription?.hide()
            return
        }
        descriptionId?.let { tvDescription?.setText(it) }
        description?.let { tvDescription?.text = it }
    }

    private fun bindImage() {
        if (imageId == null) {
            ivImage?.hide()
            return
        }

        // The assertion relies on the null check above, since nothing changes imageId between the
        // check and this call.
        ivImage?.setImageResource(imageId!!)
    }

    private fun bindTitle() {
        if (titleId == null && title == null) {
            tvTitle?.hide()
            return
        }
        titleId?.let { tvTitle?.setText(it) }
        title?.let { tvTitle?.text = it }
    }

    /**
     * Each bind step is independent of the others, and this is called only from onViewCreated, so
     * later setter calls do not reach views that already exist.
     */
    private fun updateViews() {
        bindTitle()
        bindDescription()
        bindImage()
        bindButtons()
    }

    fun setDescription(res: Int): RateDialog {
        descriptionId = res
        return this
    }

    /**
     * Visibility, listener and text id are set together, so a button is shown only through a call
     * that also names its text.
     */
    fun setNeutralButton(res: Int, listener: NeutralListener?): RateDialog {
        neutralVisibility = true
        neutralListener = listener
        neutralTextId = res
        return this
    }

    fun setPositiveButton(res: Int, listener: PositiveListener?): RateDialog {
        positiveVisibility = true
        positiveListener = listener
        positiveTextId = res
        return this
    }

    fun setOnDismissListener(listener: DismissListener): RateDialog {
        dismissListener = listener
        return this
    }

    fun setImageResource(res: Int): RateDialog {
        imageId = res
        return this
    }

    fun setTitle(res: Int): RateDialog {
        titleId = res
        return this
    }

    /**
     * Falls back to the DialogFragment default theme while themeId is null.
     */
    override fun getTheme(): Int {
        if (themeId != null) {
            return themeId!!
        }
        return super.getTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept across a configuration change, so the fields and listeners set before show stay.
        // Restored after its process was gone, it has none of them and dismisses itself.
        retainInstance = true
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a non-null container, this two-argument inflate attaches the layout to it and
        // returns the container rather than the layout root.
        val view: View = inflater.inflate(R.layout.dialog_fragment_rate, container)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The listener runs before the dismissal reaches the superclass, but not when the dialog is
     * only hidden while the activity is recreated for a configuration change.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (dismissListener != null && activity?.isChangingConfigurations != true) {
            dismissListener!!.onDismiss()
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the related views
        tvTitle = view.findViewById(R.id.tvTitle)
        // Each id must exist in dialog_fragment_rate; a missing one leaves its field null and the
        // matching bind step silently skips.
        tvDescription = view.findViewById(R.id.tvDescription)
        ivImage = view.findViewById(R.id.ivImage)
        btnActionPositive = view.findViewById(R.id.btnActionPositive)
        btnActionNegative = view.findViewById(R.id.btnActionNegative)
        btnNeutral = view.findViewById(R.id.btnActionNeutral)

        // This must follow the lookups above; run earlier, every view field would still be null
        // and nothing would be bound.
        updateViews()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from showing is printed and swallowed, so the dialog may simply not appear
        // while the caller sees no error.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
