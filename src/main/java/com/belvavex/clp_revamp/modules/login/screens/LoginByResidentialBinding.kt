/*
 * Binds screen_login_by_residential: inflate inflates the layout, casts the result to
 * NestedScrollView and finds each view by ID. It builds an Inputs group for the mobile and email
 * fields from the same root. All lookups happen during inflate, so an ID missing from the layout
 * throws IllegalArgumentException there, not at first use, and getRoot returns the scroll view.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The views of screen_login_by_residential: the title, the mobile or email input (spinnerView),
 * the captcha error, the stay-logged-in check box, the send button and the help link.
 */
class LoginByResidentialBinding(
    val scrollView: NestedScrollView,
    val rootLayout: View,
    val tertiaryView: NavHeaderComponent,
    val spinnerView: Inputs,
    val captchaErrorCL: ConstraintLayout,
    val captchaErrorTv: TextView,
    val quaternaryView: CheckBox,
    val stayLoginText: TextView,
    val signTv: TextView,
    val sendOtpBtn: Button,
    val needHelpTv: ClpNeedHelpTextView
) : ViewBinding {

    /** sixthView holds the mobile input, thirdView the email input. */
    class Inputs(view: View) {
        /**
         * Inputs searches the whole view it is given with requireViewById, not one container, so
         * each of these IDs resolves to its first match anywhere in the screen.
         */
        val inputContainer: View = view.requireViewById(R.id.inputContainer)
        val sixthView: View = view.requireViewById(R.id.sixthView)
        val mobileTv: TextView = view.requireViewById(R.id.mobileTv)
        val mobileSpinner: PowerSpinnerView = view.requireViewById(R.id.mobileSpinner)
        val mobileEt: EditText = view.requireViewById(R.id.mobileEt)
        val mobileErrorTv: TextView = view.requireViewById(R.id.mobileErrorTv)
        val thirdView: View = view.requireViewById(R.id.thirdView)
        val emailTv: TextView = view.requireViewById(R.id.emailTv)
        val emailEt: EditText = view.requireViewById(R.id.emailEt)
        val emailErrorTv: TextView = view.requireViewById(R.id.emailErrorTv)
    }

    /**
     * The root is the scroll view at the top of the inflated layout, not rootLayout.
     */
    override fun getRoot(): View = scrollView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginByResidentialBinding {
            // With attachToParent true and a non-null parent, inflate returns the parent, so the
            // NestedScrollView cast below then applies to the parent and not to the new layout.
            val view = inflater.inflate(R.layout.screen_login_by_residential, parent, attachToParent)
            return LoginByResidentialBinding(
                view as NestedScrollView,
                view.requireViewById(R.id.rootLayout),
                view.requireViewById(R.id.tertiaryView),
                Inputs(view),
                view.requireViewById(R.id.captchaErrorCL),
                view.requireViewById(R.id.captchaErrorTv),
                view.requireViewById(R.id.quaternaryView),
                view.requireViewById(R.id.stayLoginText),
                view.requireViewById(R.id.signTv),
                view.requireViewById(R.id.sendOtpBtn),
                view.requireViewById(R.id.needHelpTv)
            )
        }
    }
}
