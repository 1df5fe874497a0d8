package com.belvavex.clp_revamp.modules.login.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/**
 * The views of view_clp_text_input, merged into a CLPTextInput: title, field with its prompt and
 * end icons, error and description.
 */
class ClpTextInputBinding(
    private val rootView: ViewGroup,
    val titleText: TextView,
    val textField: EditText,
    val promptIv: ImageView,
    val endIcon: ImageView,
    val errorLabel: TextView,
    val descText: TextView
) : ViewBinding {
    /** The input field under the name the password toggle (app.net.ActionHandler) uses. */
    val clpInput: EditText get() = textField

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ClpTextInputBinding {
            val view = inflater.inflate(R.layout.view_clp_text_input, parent, attachToParent)
            return ClpTextInputBinding(
                parent,
                view.requireViewById(R.id.titleText),
                view.requireViewById(R.id.textField),
                view.requireViewById(R.id.promptIv),
                view.requireViewById(R.id.endIcon),
                view.requireViewById(R.id.errorLabel),
                view.requireViewById(R.id.descText)
            )
        }
    }
}
