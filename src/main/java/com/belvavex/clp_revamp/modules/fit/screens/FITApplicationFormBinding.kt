package com.belvavex.clp_revamp.modules.fit.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/**
 * FITApplicationFormScreen's terms section (layout_fit_application_terms): the accept / decline group with the
 * accepted label, and the note shown when the terms are declined (CheckedChangeDispatcher's FIT kind switches them).
 */
class FITApplicationFormBinding(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    val layoutTerms = Terms(rootView.requireViewById(R.id.layoutTerms))
    val layoutDeclined: LinearLayout = rootView.requireViewById(R.id.layoutDeclined)

    class Terms(val root: LinearLayout) {
        val termRadioGroup: RadioGroup = root.requireViewById(R.id.termRadioGroup)
        val tvTermsAccepted: TextView = root.requireViewById(R.id.tvTermsAccepted)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FITApplicationFormBinding(inflater.inflate(R.layout.layout_fit_application_terms, parent, attachToParent) as LinearLayout)
    }
}
