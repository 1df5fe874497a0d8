/*
 * Wraps the inflated login and register landing layout as three panels: the landing panel, the
 * business login panel and the create-profile panel. Each panel looks up its own views by id when
 * it is constructed. Each panel builds a ProfileTypeTab from its own tab container, so each
 * panel's personal and business buttons and underline views stay separate even though the three
 * tabs use the same ids. inflate builds every panel at once, so a missing id anywhere fails right
 * away rather than on first use.
 */
package com.belvavex.clp_revamp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView

/**
 * The views of screen_login_and_register_landing: the residential login landing, the business
 * login panel and the create-profile panel, each with its own personal/business tab bar.
 */
class FragmentLoginAndRegisterLandingBinding(
    private val rootView: View,
    val landingLayout: LandingLayout,
    val loginLayout: LoginLayout,
    val registerLayout: RegisterLayout
) : ViewBinding {

    /**
     * Looks up the ids inside the given tab container only, which is why the same ids can appear
     * in each panel.
     */
    class ProfileTypeTab(view: View) {
        val personalButton: Button = view.requireViewById(R.id.personalButton)
        val businessButton: Button = view.requireViewById(R.id.businessButton)
        val leftLine: View = view.requireViewById(R.id.leftLine)
        val rightLine: View = view.requireViewById(R.id.rightLine)
    }

    class LandingLayout(val root: View) {
        /**
         * Fields are resolved in declaration order as the object is built, and requireViewById
         * throws on any missing id.
         */
        val profileTypeTab = ProfileTypeTab(root.requireViewById(R.id.landingProfileTypeTab))
        val welcomeTv: TextView = root.requireViewById(R.id.welcomeTv)
        val selectLoginMethodTv: TextView = root.requireViewById(R.id.selectLoginMethodTv)
        val noticeTv: TextView = root.requireViewById(R.id.noticeTv)
        val biometricLoginBtn: View = root.requireViewById(R.id.biometricLoginBtn)
        val secureBiometricLoginBtn: TextView = root.requireViewById(R.id.secureBiometricLoginBtn)
        val expressMsgTv: TextView = root.requireViewById(R.id.expressMsgTv)
        val mobileNumberLoginBtn: Button = root.requireViewById(R.id.mobileNumberLoginBtn)
        val emailAddressLoginBtn: Button = root.requireViewById(R.id.emailAddressLoginBtn)
        val iAmSmartBtn: Button = root.requireViewById(R.id.iAmSmartBtn)
        val captchaErrorTv: TextView = root.requireViewById(R.id.captchaErrorTv)
        val userSocialLoginTv: TextView = root.requireViewById(R.id.userSocialLoginTv)
        val createProfileTv: TextView = root.requireViewById(R.id.createProfileTv)
        val helpLoginTv: ClpNeedHelpTextView = root.requireViewById(R.id.helpLoginTv)
        val policyTv: TextView = root.requireViewById(R.id.policyTv)
        val termsOfUseTv: TextView = root.requireViewById(R.id.termsOfUseTv)
    }

    class LoginLayout(val root: View) {
        val profileTypeTab = ProfileTypeTab(root.requireViewById(R.id.loginProfileTypeTab))
        val loginTipsTv: TextView = root.requireViewById(R.id.loginTipsTv)
        val LoginBtn: Button = root.requireViewById(R.id.LoginBtn)
        val registerTips: TextView = root.requireViewById(R.id.registerTips)
        val registerBtn: Button = root.requireViewById(R.id.registerBtn)
        val needHelpTv: ClpNeedHelpTextView = root.requireViewById(R.id.needHelpTv)
        /**
         * Uses the login panel's own policy and terms ids, which differ from those of the landing
         * panel's policyTv and termsOfUseTv.
         */
        val policyTv: TextView = root.requireViewById(R.id.loginPolicyTv)
        val termsOfUseTv: TextView = root.requireViewById(R.id.loginTermsOfUseTv)
    }

    class RegisterLayout(val root: View) {
        val profileTypeTab = ProfileTypeTab(root.requireViewById(R.id.registerProfileTypeTab))
        val mobileNumberBtn: Button = root.requireViewById(R.id.mobileNumberBtn)
        val emailAddressBtn: Button = root.requireViewById(R.id.emailAddressBtn)
        val havaProfileTv: TextView = root.requireViewById(R.id.havaProfileTv)
        val loginBtn: Button = root.requireViewById(R.id.loginBtn)
        val helpTv: ClpNeedHelpTextView = root.requireViewById(R.id.helpTv)
    }

    /**
     * Returns what LayoutInflater gave back to inflate: the inflated layout, or the parent itself
     * when attachToParent was true.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLoginAndRegisterLandingBinding {
            // Passing the parent gives the layout its layout params. With attachToParent true,
            // inflate returns the parent, and the lookups below still search its descendants.
            val view = inflater.inflate(R.layout.screen_login_and_register_landing, parent, attachToParent)
            return FragmentLoginAndRegisterLandingBinding(
                view,
                LandingLayout(view.requireViewById(R.id.landingLayout)),
                LoginLayout(view.requireViewById(R.id.loginLayout)),
                RegisterLayout(view.requireViewById(R.id.registerLayout))
            )
        }
    }
}
