/*
 * A move-in version of the verify-identity screen that fills in the identity number and name from
 * its AddServiceModel argument and locks the name field. onCreate reads the two Serializable
 * arguments, and onViewCreated hooks a ScreenLayoutListener onto the form section. setupListeners
 * wires the confirm button and subscribes MoveInVerifyIdResultHandler to the output relay, adding
 * the subscription to the screen's dispose bag. The email and mobile validity flags drive
 * refreshInputErrors and updateConfirmButton. The track overrides send analytics events in
 * addition to the base screen's.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Build
import android.os.Bundle
import android.view.View

import app.analytics.AnalyticsReporter
import app.movein.callbacks.MoveInVerifyIdResultHandler
import app.movein.callbacks.ScreenLayoutListener
import app.login.callbacks.VerifyIdentityClickListener as ScreenClickListener
import com.jakewharton.rxrelay2.PublishRelay
import app.rx.RxUtils
import app.analytics.UiHelpers

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen

import io.reactivex.rxkotlin.subscribeBy

open class MoveInAlreadyVerifyIdScreen : VerifyIdentitySupperScreen() {
    lateinit var screenListener: ScreenLayoutListener
    var identityType: String? = null
    /** Whether the mobile number is the contact being verified (selects the analytics codes); nothing sets it yet. */
    var mobileMode = false
    /**
     * Reads the continue button's enabled state, not confirmButton's, which updateConfirmButton
     * sets.
     */
    val formValid: Boolean get() = binding.continueButton.isEnabled
    /** The identity status answers, handled by MoveInVerifyIdResultHandler. */
    class VerifyIdOutput { val verifyIdResult: PublishRelay<String> = PublishRelay.create() }
    /**
     * One relay per screen; a PublishRelay replays nothing, so only results emitted after
     * setupListeners subscribes reach the handler.
     */
    val output = VerifyIdOutput()
    /**
     * Returns the screen itself, so setupListeners reads output from this same instance.
     */
    fun getViewModel() = this

    // The contact fields (AlreadyVerifyEmailTextWatcher / AlreadyVerifyMobileTextWatcher).
    var email = ""
    var isEmailValid = false
    var mobile = ""
    var isMobileValid = false
    /** Set by the layout pass: the identity is verified already, only the contact is asked. */
    var isVerified = false
    val isEmailChecked: Boolean get() = isEmailValid
    val isMobileChecked: Boolean get() = isMobileValid
    fun bindListeners() = setupListeners()
    fun setupUi() = refreshInputErrors()
    /** A status of the verify check is an error code for the screen's error handler. */
    fun handleVerifyIdentityStatus(status: String) = screenErrorHandler(status)
    /** An entered but invalid email or mobile shows its error. */
    fun refreshInputErrors() {
        // An empty field hides its error whatever its flag; a non-empty field shows the error only
        // while its valid flag is false.
        getBinding().identityForm.emailErrorTv.visibility = if (email.isNotEmpty() && !isEmailValid) View.VISIBLE else View.GONE
        getBinding().identityForm.mobileErrorTv.visibility = if (mobile.isNotEmpty() && !isMobileValid) View.VISIBLE else View.GONE
    }
    fun updateConfirmButton(isEnabled: Boolean, isFocusConfirm: Boolean) {
        // Enabled when the caller asks for it or when both email and mobile are valid, so a false
        // argument cannot disable the button while both are valid.
        getBinding().confirmButton.isEnabled = isEnabled || (isEmailValid && isMobileValid)
        if (isFocusConfirm) getBinding().confirmButton.requestFocus()
    }

    companion object {
        fun newInstance(
            identityStatusData: IdentityStatusData?,
            addServiceModelData: AddServiceModel?,
        ): MoveInAlreadyVerifyIdScreen =
            MoveInAlreadyVerifyIdScreen().apply {
                // Either argument may be null, and onCreate then reads back null for that key.
                arguments =
                    Bundle().apply {
                        putSerializable("IDENTITY_MODEL", addServiceModelData)
                        putSerializable("IDENTITY_STATUS_MODEL", identityStatusData)
                    }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both branches give null for an absent key; the untyped branch also gives null for a
            // value of the wrong type.
            identityStatusData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData
                }
            addServiceModel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("IDENTITY_MODEL", AddServiceModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("IDENTITY_MODEL") as? AddServiceModel
                }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This screen passes 2 where InputEmailAndMobileScreen passes 1, and listens on the form
        // section rather than the root.
        screenListener = ScreenLayoutListener(this, 2)
        getBinding().identityForm.sectionView.viewTreeObserver.addOnGlobalLayoutListener(screenListener)
    }

    open fun setupListeners() {
        // The click listener is built with this screen and the argument 0.
        getBinding().confirmButton.setOnClickListener(ScreenClickListener(this, 0))
        RxUtils.addToBag(
            getViewModel().output.verifyIdResult.subscribeBy(
                onNext = MoveInVerifyIdResultHandler(this),
            ),
            getDisposeBag(),
        )
    }

    open fun populateFields() {
        // Without an AddServiceModel, no field is filled.
        val moveInVerifyIdentity = addServiceModel ?: return
        identityNumber = moveInVerifyIdentity.idNumber ?: ""
        // A missing id type becomes "HKID".
        identityType = moveInVerifyIdentity.idType ?: "HKID"
        UiHelpers.setTextWithPrefix(
            R.string.lbl_identity_number_field,
            "*",
            getBinding().identityForm.taxView,
        )
        // The name falls back to the identity status first name, then to "".
        identityName = moveInVerifyIdentity.idName ?: identityStatusData?.firstName ?: ""
        getBinding().identityForm.inputFive.setText(identityName)
        // Disabled and given the disabled background, so the pre-filled name cannot be edited.
        getBinding().identityForm.inputFive.isEnabled = false
        getBinding().identityForm.inputFive.setBackgroundResource(R.drawable.bg_editext_disable)
    }

    override fun trackMobileShown() {
        super.trackMobileShown()
        // Sent after the base tracking, carrying the project number text.
        AnalyticsReporter.send(
            "RK5CCB",
            "0",
            getBinding().projectNoView.text
                .toString(),
        )
    }

    override fun trackErrorShown() {
        super.trackErrorShown()
        // A visibility of 0 is View.VISIBLE, so events are sent only for errors actually on
        // screen.
        if (getBinding().identityForm.emailErrorTv.visibility == 0) {
            AnalyticsReporter.send(
                "V6LCJZ",
                "0",
                getBinding().identityForm.emailErrorTv.text
                    .toString(),
            )
        }
        if (getBinding().identityForm.mobileErrorTv.visibility == 0) {
            // mobileMode selects which of the two event codes is sent for a visible mobile error.
            if (mobileMode) {
                AnalyticsReporter.send(
                    "VGH4HL",
                    "0",
                    getBinding().identityForm.mobileErrorTv.text
                        .toString(),
                )
            } else {
                AnalyticsReporter.send(
                    "Y9BD7P",
                    "0",
                    getBinding().identityForm.mobileErrorTv.text
                        .toString(),
                )
            }
        }
    }

    override fun trackContinueClicked() {
        super.trackContinueClicked()
        // No event is sent while formValid is false.
        if (mobileMode && formValid) {
            AnalyticsReporter.send("BU1XA8")
        } else if (formValid) {
            AnalyticsReporter.send("ZUJ78M")
        }
    }

    /**
     * Unlike the other track overrides, this one does not call super, so the base screen's back
     * tracking does not run.
     */
    override fun trackBackClicked() {
        if (mobileMode && formValid) {
            AnalyticsReporter.send("I1O0RU")
        } else if (formValid) {
            AnalyticsReporter.send("EUZ4PY")
        }
    }
}

private fun MoveInAlreadyVerifyIdScreen.getBinding() = binding
