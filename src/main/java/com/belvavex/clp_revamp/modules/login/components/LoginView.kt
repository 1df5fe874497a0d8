/*
 * Builds the landing login screen as a LinearLayout that inflates its own layout, looks up each
 * required child by resource ID, and stops construction with a NullPointerException naming the
 * resource if one is absent. The found children are bundled into the public binding, then given
 * localized text from LanguageStrings, fixed untranslated content descriptions, IME actions and
 * left-side icons. setPersonal switches fonts and which login buttons are shown. It reads binding,
 * so it may only run after binding is assigned, and the view starts in personal mode.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils
import com.belvavex.clp_revamp.modules.profile.components.CLPPrimaryButton
import app.billing.binding.LoginLandingBinding

class LoginView : LinearLayout {

    /**
     * The one- and two-argument constructors chain to the three-argument one, so inflation and
     * setup run exactly once whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflating with this as root but attachToRoot false turns the layout's own layout_
        // attributes into LayoutParams for this LinearLayout; addView then attaches it as the only
        // child.
        val childLayout =
            LayoutInflater.from(getContext()).inflate(R.layout.view_login_landing, this, false)
        addView(childLayout)

        // Builds the error thrown when a required child view is missing from the layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + childLayout.resources.getResourceName(id)
        )

        // findChildViewById returns null when the ID is not among childLayout's descendants, so
        // each lookup either yields a typed view or fails here rather than on first use.
        val bulletOne = ViewBindings.findChildViewById<TextView>(childLayout, 2131362246)
            ?: throw missingView(2131362246)
        val bulletTwo = ViewBindings.findChildViewById<TextView>(childLayout, 2131362247)
            ?: throw missingView(2131362247)
        val businessLoginButton = ViewBindings.findChildViewById<Button>(childLayout, 2131362252)
            ?: throw missingView(2131362252)
        val emailLoginButton = ViewBindings.findChildViewById<CLPPrimaryButton>(childLayout, 2131362805)
            ?: throw missingView(2131362805)
        val facebookLoginButton = ViewBindings.findChildViewById<Button>(childLayout, 2131362907)
            ?: throw missingView(2131362907)
        // This view only has to exist; the result is neither kept nor passed into the binding.
        ViewBindings.findChildViewById<TextView>(childLayout, 2131362990)
            ?: throw missingView(2131362990)
        val forgotPasswordButton = ViewBindings.findChildViewById<TextView>(childLayout, 2131362992)
            ?: throw missingView(2131362992)
        val iAmSmartButton = ViewBindings.findChildViewById<Button>(childLayout, 2131363140)
            ?: throw missingView(2131363140)
        val firstIndicator = ViewBindings.findChildViewById<View>(childLayout, 2131363359)
            ?: throw missingView(2131363359)
        val businessLoginSubmitButton = ViewBindings.findChildViewById<Button>(childLayout, 2131363442)
            ?: throw missingView(2131363442)
        val firstPanel = ViewBindings.findChildViewById<LinearLayout>(childLayout, 2131363443)
            ?: throw missingView(2131363443)
        val usernameLoginButton = ViewBindings.findChildViewById<CLPPrimaryButton>(childLayout, 2131363448)
            ?: throw missingView(2131363448)
        val secondPanel = ViewBindings.findChildViewById<LinearLayout>(childLayout, 2131363450)
            ?: throw missingView(2131363450)
        val mobileLoginButton = ViewBindings.findChildViewById<CLPPrimaryButton>(childLayout, 2131363503)
            ?: throw missingView(2131363503)
        ViewBindings.findChildViewById<TextView>(childLayout, 2131363708)
            ?: throw missingView(2131363708)
        val businessPasswordInput = ViewBindings.findChildViewById<CLPTextInput>(childLayout, 2131363778)
            ?: throw missingView(2131363778)
        val personalLoginButton = ViewBindings.findChildViewById<Button>(childLayout, 2131363819)
            ?: throw missingView(2131363819)
        val rememberMeCheckBox = ViewBindings.findChildViewById<CheckBox>(childLayout, 2131364029)
            ?: throw missingView(2131364029)
        val secondIndicator = ViewBindings.findChildViewById<View>(childLayout, 2131364070)
            ?: throw missingView(2131364070)
        val signUpButton = ViewBindings.findChildViewById<TextView>(childLayout, 2131364213)
            ?: throw missingView(2131364213)
        val skipButton = ViewBindings.findChildViewById<TextView>(childLayout, 2131364220)
            ?: throw missingView(2131364220)
        val businessUsernameInput = ViewBindings.findChildViewById<CLPTextInput>(childLayout, 2131364933)
            ?: throw missingView(2131364933)
        val weChatLoginButton = ViewBindings.findChildViewById<Button>(childLayout, 2131365017)
            ?: throw missingView(2131365017)
        // The cast throws ClassCastException if the layout root is not a LinearLayout. Arguments
        // must stay in LoginLandingBinding's constructor order, because many share a type and a
        // swap would still compile.
        binding = LoginLandingBinding(
            childLayout as LinearLayout, bulletOne, bulletTwo, businessLoginButton,
            emailLoginButton, facebookLoginButton, forgotPasswordButton, iAmSmartButton,
            firstIndicator, businessLoginSubmitButton, firstPanel, usernameLoginButton,
            secondPanel, mobileLoginButton, businessPasswordInput, personalLoginButton,
            rememberMeCheckBox, secondIndicator, signUpButton, skipButton,
            businessUsernameInput, weChatLoginButton
        )

        // Visible text comes from LanguageStrings, while each contentDescription is a fixed
        // identifier that is the same in every language.
        personalLoginButton.text = LanguageStrings.getString(R.string.personal_login_button)
        personalLoginButton.contentDescription = "PersonalLoginButton"

        businessLoginButton.text = LanguageStrings.getString(R.string.business_login_button)
        businessLoginButton.contentDescription = "BusinessLoginButton"

        mobileLoginButton.text = LanguageStrings.getString(R.string.personal_login_panel_mobile_login_btn)
        mobileLoginButton.contentDescription = "PersonalLoginPanelMobileLoginButton"

        emailLoginButton.text = LanguageStrings.getString(R.string.personal_login_panel_email_login_btn)
        emailLoginButton.contentDescription = "PersonalLoginPanelEmailLoginButton"

        // The Facebook, WeChat and iAmSmart buttons get no text here, so they keep whatever label
        // the layout defines.
        facebookLoginButton.contentDescription = "PersonalLoginPanelFacebookLoginButton"

        weChatLoginButton.contentDescription = "PersonalLoginPanelWeChatLoginButton"

        iAmSmartButton.contentDescription = "PersonalLoginPanelIAmSmartButton"

        usernameLoginButton.text = LanguageStrings.getString(R.string.personal_login_panel_username_login_btn)
        usernameLoginButton.contentDescription = "PersonalLoginPanelUsernameLoginButton"


        businessUsernameInput.title = LanguageStrings.getString(R.string.business_login_user_name_input_hint)
        businessUsernameInput.contentDescription = "BusinessLoginPanelUsernameInputField"

        businessPasswordInput.title = LanguageStrings.getString(R.string.business_login_password_input_hint)
        businessPasswordInput.contentDescription = "BusinessLoginPanelPasswordInputField"

        rememberMeCheckBox.contentDescription = "BusinessLoginPanelRememberMeButton"

        forgotPasswordButton.text = LanguageStrings.getString(R.string.business_login_forgot_password_button)
        forgotPasswordButton.contentDescription = "BusinessLoginPanelForgotPasswordButton"

        signUpButton.text = LanguageStrings.getString(R.string.business_sign_up)
        signUpButton.contentDescription = "BusinessLoginPanelSignUpButton"
        signUpButton.visibility = GONE

        businessLoginSubmitButton.text = LanguageStrings.getString(R.string.business_login_login_button)
        businessLoginSubmitButton.contentDescription = "BusinessLoginPanelLoginButton"

        skipButton.text = LanguageStrings.getString(R.string.business_login_skip_btn)
        skipButton.contentDescription = "BusinessLoginPanelSkipButton"

        // This must come after binding is assigned above. With true, businessLoginButton and
        // facebookLoginButton are visible, iAmSmartButton is INVISIBLE and emailLoginButton is
        // GONE.
        setPersonal(true)

        // These are set on the inner textField, not on the CLPTextInput wrapper: NEXT on the
        // username field moves focus forward from the keyboard, and DONE on the password field
        // ends input.
        businessUsernameInput.textField.imeOptions = EditorInfo.IME_ACTION_NEXT
        businessPasswordInput.textField.imeOptions = EditorInfo.IME_ACTION_DONE

        mobileLoginButton.setLeftDrawable(R.drawable.ic_mobile)
        emailLoginButton.setLeftDrawable(R.drawable.ic_mail)
        usernameLoginButton.setLeftDrawable(R.drawable.ic_user)

        // The translated strings pass through StyleSheetUtils.bulletPoint, so the TextViews
        // receive its result rather than the raw string.
        bulletOne.text = StyleSheetUtils.bulletPoint(LanguageStrings.getString(R.string.personal_login_payment_bullet_one))
        bulletTwo.text = StyleSheetUtils.bulletPoint(LanguageStrings.getString(R.string.personal_login_payment_bullet_two))

    }


    /**
     * Assigned only in the three-argument constructor. Kotlin allows this without an initializer
     * because there is no primary constructor and both other constructors delegate to that one.
     */
    val binding: LoginLandingBinding
    /**
     * The initializer runs before the constructor body, and afterwards the value changes only
     * through setPersonal.
     */
    private var personal: Boolean = true

    /**
     * Fonts are loaded on every call. ResourcesCompat.getFont may return null, and
     * setTypeface(null) falls back to the default typeface. For value false, forgotPasswordButton
     * gets the semi-bold font and bulletTwo the regular one; businessLoginButton and
     * facebookLoginButton are hidden, and iAmSmartButton and emailLoginButton are shown.
     */
    private fun setPersonal(value: Boolean) {
        personal = value
        val mediumFont: Typeface? =
            context?.let { ResourcesCompat.getFont(it, R.font.open_sans_semi_bold) }

        val regularFont: Typeface? =
            context?.let { ResourcesCompat.getFont(it, R.font.open_sans_regular) }
        binding.forgotPasswordButton.setTypeface(if (personal) regularFont else mediumFont)
        binding.bulletTwo.setTypeface(if (personal) mediumFont else regularFont)
        // INVISIBLE keeps a hidden button's space while GONE removes it, so switching modes moves
        // neighbouring views only for the Facebook and email buttons.
        binding.businessLoginButton.visibility = if (personal) View.VISIBLE else View.INVISIBLE
        binding.iAmSmartButton.visibility = if (personal) View.INVISIBLE else View.VISIBLE
        binding.facebookLoginButton.visibility = if (personal) View.VISIBLE else View.GONE
        binding.emailLoginButton.visibility = if (personal) View.GONE else View.VISIBLE
    }
}
