/*
 * Builds the account login form by inflating a layout whose root must be a ScrollView, requiring
 * every listed child view, and then filling in the form's text. It fails fast with a
 * NullPointerException that names any missing view. Titles, button labels, two bullet-point texts
 * and a help link come from LanguageStrings, while each control gets a fixed contentDescription.
 * All of this runs once in init. The class declares no properties and attaches no click listeners.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import accountviews.LoginAccountViewBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils
import com.belvavex.clp_revamp.modules.common.components.ClpLinkTextView

class LoginAccountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this with attachToRoot false gives the inflated root layout params from this
        // ConstraintLayout without attaching it. The explicit addView then makes that root the
        // single child.
        val view = LayoutInflater.from(context).inflate(2131558983, this, false)
        addView(view)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // findChildViewById returns null when the id is absent under view, and missingView then
        // throws at once. Because missingView returns Nothing, each val below is non-null, so the
        // setup that follows needs no null checks.
        val tvLoginPanelPartiessageLastpayment = ViewBindings.findChildViewById<TextView>(view, 2131362246)
            ?: missingView(2131362246)
        val tvLoginPanelPartiessageAccountnumber = ViewBindings.findChildViewById<TextView>(view, 2131362247)
            ?: missingView(2131362247)
        val cancelBtn = ViewBindings.findChildViewById<TextView>(view, 2131362272)
            ?: missingView(2131362272)
        val forgotLoginIdBtn = ViewBindings.findChildViewById<TextView>(view, 2131362990)
            ?: missingView(2131362990)
        val forgotPasswordBtn = ViewBindings.findChildViewById<TextView>(view, 2131362992)
            ?: missingView(2131362992)
        val loginBtn = ViewBindings.findChildViewById<Button>(view, 2131363442)
            ?: missingView(2131363442)
        val etLoginPanelPassword = ViewBindings.findChildViewById<CLPTextInput>(view, 2131363778)
            ?: missingView(2131363778)
        val rememberMeToggleBtn = ViewBindings.findChildViewById<CheckBox>(view, 2131364029)
            ?: missingView(2131364029)
        // Looked up only to enforce that the view exists; the result is not kept.
        ViewBindings.findChildViewById<LinearLayout>(view, 2131364030)
            ?: missingView(2131364030)
        val tvLoginPanelWebsiteurl = ViewBindings.findChildViewById<ClpLinkTextView>(view, 2131364346)
            ?: missingView(2131364346)
        val etLoginPanelUsername = ViewBindings.findChildViewById<CLPTextInput>(view, 2131364933)
            ?: missingView(2131364933)

        // The cast throws ClassCastException unless the inflated root is a ScrollView. The
        // arguments are positional and must follow the binding constructor's order.
        LoginAccountViewBinding(view as ScrollView, tvLoginPanelPartiessageLastpayment,
            tvLoginPanelPartiessageAccountnumber, cancelBtn, forgotLoginIdBtn, forgotPasswordBtn, loginBtn,
            etLoginPanelPassword, rememberMeToggleBtn, tvLoginPanelWebsiteurl, etLoginPanelUsername)

        // The visible title is localized through LanguageStrings, but contentDescription is a
        // constant that stays the same in every language.
        etLoginPanelUsername.apply {
            setTitle(LanguageStrings.get(2131755714))
            contentDescription = "PersonalLoginPanelUsernameInputField"
        }

        etLoginPanelPassword.apply {
            setTitle(LanguageStrings.get(2131755700))
            contentDescription = "PersonalLoginPanelPasswordInputField"
        }

        rememberMeToggleBtn.apply {
            contentDescription = "PersonalLoginPanelRememberMeButton"
        }
        forgotPasswordBtn.apply {
            text = LanguageStrings.get(2131755682)
            contentDescription = "PersonalLoginPanelForgotPasswordButton"
        }
        forgotLoginIdBtn.apply {
            text = LanguageStrings.get(2131755681)
            contentDescription = "PersonalLoginPanelForgotLoginIdButton"
        }
        loginBtn.apply {
            text = LanguageStrings.get(2131755688)
            contentDescription = "PersonalLoginPanelLoginButton"
        }
        cancelBtn.apply {
            text = LanguageStrings.get(2131755668)
            contentDescription = "PersonalLoginPanelCancelButton"
        }

        // The username field's action key is set to "next" and the password field's to "done", so
        // the keyboard action moves from the first field to the second and then finishes.
        etLoginPanelUsername.textField.imeOptions = EditorInfo.IME_ACTION_NEXT
        etLoginPanelPassword.textField.imeOptions = EditorInfo.IME_ACTION_DONE

        tvLoginPanelPartiessageLastpayment.text = StyleSheetUtils.bulletPoint(LanguageStrings.get(
                2131758309))
        tvLoginPanelPartiessageAccountnumber.text = StyleSheetUtils.bulletPoint(LanguageStrings.get(
                2131758310))

        // The link text is localized, and the deep-link string is handed to applyHyperLink with
        // its {language} placeholder still in place.
        tvLoginPanelWebsiteurl.applyHyperLink(LanguageStrings.get(2131758307),
            "clphk://external.deeplink?section=weblink&detail=https://www.utility-provider.example/{language}/help-support/online-account-profile"
        )
    }
}
