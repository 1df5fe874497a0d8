/*
 * Binds view_clp_tips_alert: inflate inflates the layout and finds the title, content and confirm
 * button by ID, throwing if any is missing, and getRoot returns the inflated result.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** The views of the tips alert: title, content and the confirm button. */
class CLPTipsAlertBinding(
    private val rootView: View,
    val titleView: TextView,
    val contentView: TextView,
    val confirmButton: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CLPTipsAlertBinding {
            // With attachToParent true and a non-null parent, inflate returns the parent, so the
            // lookups then search the parent and getRoot returns the parent.
            val view = inflater.inflate(R.layout.view_clp_tips_alert, parent, attachToParent)
            return CLPTipsAlertBinding(
                view,
                view.requireViewById(R.id.titleView),
                view.requireViewById(R.id.contentView),
                view.requireViewById(R.id.confirmButton)
            )
        }
    }
}
