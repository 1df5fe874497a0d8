/*
 * A LinearLayout that inflates the forgot-login-ID form into itself and fills in its texts while
 * it is being constructed. The init block checks that each required child exists and builds a
 * binding it does not keep. It then sets the description, the input's title, a numeric input type,
 * the submit button's label and an assistance note passed through StyleSheetUtils.bulletPoint.
 * Fixed content descriptions label the input and the button.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ActionLayoutBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils

class ForgotLoginIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr){

    init {
        // Inflated without attaching and then added, so the layout's root becomes this view's only
        // child.
        val root = LayoutInflater.from(context).inflate(R.layout.android_common_forgot_login_id_layout, this, false)
        addView(root)

        // Thrown when the layout lacks a required child view
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each child is looked up by ID, and a missing one throws a NullPointerException that
        // names the resource.
        val descriptionLabelStyle = ViewBindings.findChildViewById<TextView>(root, 2131362246) ?: throw missingView(2131362246)
        val canumber = ViewBindings.findChildViewById<CLPTextInput>(root, 2131362262) ?: throw missingView(2131362262)
        val actionButton = ViewBindings.findChildViewById<Button>(root, 2131362406) ?: throw missingView(2131362406)
        val descriptionLabel = ViewBindings.findChildViewById<TextView>(root, 2131362609) ?: throw missingView(2131362609)
        // The passwordless view only has to exist; it is not used here.
        ViewBindings.findChildViewById<LoginWithPasswordLessView>(root, 2131363456) ?: throw missingView(2131363456)
        // The binding is built and discarded; the views above are used directly.
        ActionLayoutBinding(root as LinearLayout, descriptionLabelStyle, canumber, actionButton, descriptionLabel)

        descriptionLabel.text = LanguageStrings.get(R.string.forgot_login_id_description)

        canumber.title = LanguageStrings.get(2131755667)

        canumber.contentDescription = "ForgotLoginIdViewCaNumberInputField"
        // Plain number input: the keyboard offers digits, with no sign or decimal point.
        canumber.textField.setInputType(InputType.TYPE_CLASS_NUMBER)
        actionButton.text = LanguageStrings.get(2131755724)

        actionButton.contentDescription = "ForgotLoginIdSubmitButton"

        descriptionLabelStyle.text = StyleSheetUtils.bulletPoint(LanguageStrings.get(R.string.login_page_need_assistance_description))
    }
}
