/*
 * Inflates screen_set_up_profile and exposes its views at two levels. The outer controls (header,
 * captcha error block, terms, continue, help) sit on the binding, and the form fields are gathered
 * in Content, which is built from the same inflated root. Every lookup happens once, at inflate
 * time, so the fields keep pointing at the same views for the life of this object. bodyView and
 * Content's auxLabel are second names for content and hkIdEt.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The views of screen_set_up_profile: the title dropdown and name (hkIdEt), the mobile section,
 * the email fields (emailNameEt in the email flow, bottomEmailEt in the mobile flow), the terms,
 * continue and help.
 */
class SetUpProfileBinding(
    val scrollView: NestedScrollView,
    val header: NavHeaderComponent,
    val content: Content,
    val captchaErrorCL: ConstraintLayout,
    val termsTv: ClpTermsTextView,
    val continueBtn: Button,
    val needHelpTv: ClpNeedHelpTextView
) : ViewBinding {

    /**
     * Looks up every form view eagerly in its constructor from the given root. A missing id makes
     * construction throw, which aborts inflate.
     */
    class Content(view: View) {
        val contentLogin: View = view.requireViewById(R.id.contentLogin)
        val spinnerField: PowerSpinnerView = view.requireViewById(R.id.spinnerField)
        val hkIdEt: EditText = view.requireViewById(R.id.hkIdEt)
        val namePromptIv: ImageView = view.requireViewById(R.id.namePromptIv)
        val hkIdErrorTv: TextView = view.requireViewById(R.id.hkIdErrorTv)
        val setupMobileNumberCl: View = view.requireViewById(R.id.setupMobileNumberCl)
        val mobileSpinner: TextView = view.requireViewById(R.id.mobileSpinner)
        val mobileNumberEt: EditText = view.requireViewById(R.id.mobileNumberEt)
        val mobileErrorTv: TextView = view.requireViewById(R.id.mobileErrorTv)
        val otpVerifyCl: View = view.requireViewById(R.id.otpVerifyCl)
        val emailNameEt: EditText = view.requireViewById(R.id.emailNameEt)
        val emailErrorTv: TextView = view.requireViewById(R.id.emailErrorTv)
        val tvOtpMobileTitle: TextView = view.requireViewById(R.id.tvOtpMobileTitle)
        val tvOtpMobileMessage: TextView = view.requireViewById(R.id.tvOtpMobileMessage)
        val tvMobileOvAlert: TextView = view.requireViewById(R.id.tvMobileOvAlert)
        val bottomEmailEt: EditText = view.requireViewById(R.id.bottomEmailEt)
        val bottomEmailErrorTv: TextView = view.requireViewById(R.id.bottomEmailErrorTv)

        // The identity section texts and the name input under the names of the shared title listener
        // (app/billing/callbacks/SpinnerSelectionListener kind 7).
        val headerView: TextView = view.requireViewById(R.id.identityHeaderTv)
        val identityDocumentNameTv: TextView = view.requireViewById(R.id.identityDocumentNameTv)
        /**
         * auxLabel is a getter, not a stored field. It returns the very EditText hkIdEt holds, so
         * text or listeners set through either name act on one view.
         */
        val auxLabel: EditText get() = hkIdEt
    }

    /**
     * Returns the same Content instance as content, so both names share state.
     */
    val bodyView: Content get() = content

    /**
     * The root is the NestedScrollView produced by the cast in inflate.
     */
    override fun getRoot(): View = scrollView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SetUpProfileBinding {
            val view = inflater.inflate(R.layout.screen_set_up_profile, parent, attachToParent)
            // The cast needs the layout's top element to be a NestedScrollView, or it throws
            // ClassCastException. With attachToParent true and a non-null parent, the inflater
            // returns the parent, and the cast applies to the parent instead.
            return SetUpProfileBinding(
                view as NestedScrollView,
                view.requireViewById(R.id.header),
                Content(view),
                view.requireViewById(R.id.captchaErrorCL),
                view.requireViewById(R.id.termsTv),
                view.requireViewById(R.id.continueBtn),
                view.requireViewById(R.id.needHelpTv)
            )
        }
    }
}
