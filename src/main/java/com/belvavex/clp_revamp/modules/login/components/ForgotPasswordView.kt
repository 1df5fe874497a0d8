/*
 * A LinearLayout that inflates the forgot-password form into itself and fills in its texts during
 * construction. It follows the same steps as ForgotLoginIdView: it checks each required child,
 * builds a binding it discards and sets the description, the input's title and numeric type, the
 * submit label and the bulleted assistance note. The title and button strings use the same numeric
 * string IDs as ForgotLoginIdView.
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
import app.ui.binding.SimpleLayoutBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils

class ForgotPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr){

    init {
        // Inflated without attaching and then added, making the layout's root this view's single
        // child.
        val root = LayoutInflater.from(context).inflate(R.layout.android_common_forgot_password_layout, this, false)
        addView(root)

        // Thrown when the layout lacks a required child view
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // A missing child throws a NullPointerException carrying its resource name.
        val needHelpDesc = ViewBindings.findChildViewById<TextView>(root, 2131362246) ?: throw missingView(2131362246)
        val submitBtn = ViewBindings.findChildViewById<Button>(root, 2131362406) ?: throw missingView(2131362406)
        val descLabel = ViewBindings.findChildViewById<TextView>(root, 2131362609) ?: throw missingView(2131362609)
        // This child is required to exist but is not used afterwards.
        ViewBindings.findChildViewById<LoginWithPasswordLessView>(root, 2131363456) ?: throw missingView(2131363456)
        val name = ViewBindings.findChildViewById<CLPTextInput>(root, 2131364933) ?: throw missingView(2131364933)
        // The binding object is not stored; the local views are configured directly.
        SimpleLayoutBinding(root as LinearLayout, needHelpDesc, submitBtn, descLabel, name, 4)

        descLabel.text = LanguageStrings.get(R.string.forgot_password_description)

        name.title = LanguageStrings.get(2131755667)

        name.contentDescription = "ForgotPasswordViewGivenNameInputField"
        // Number class input, so the keyboard offers digits only.
        name.textField.setInputType(InputType.TYPE_CLASS_NUMBER)

        submitBtn.text = LanguageStrings.get(2131755724)

        submitBtn.contentDescription = "ForgotPasswordSubmitButton"

        // The assistance text goes through StyleSheetUtils.bulletPoint before it is shown.
        needHelpDesc.text = StyleSheetUtils.bulletPoint(LanguageStrings.get(R.string.login_page_need_assistance_description))
    }
}
