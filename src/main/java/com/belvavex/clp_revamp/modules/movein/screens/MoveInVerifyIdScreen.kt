/*
 * Runs the move-in identity verification step. It reads the identity status and service model from
 * its arguments, fills and locks the ID fields, and lets text watchers and a relay feed input back
 * into the form. Whether the email and mobile inputs show follows the verified flags. Each
 * analytics hook picks its event code from verifyMode, isClientLinked and those flags. newInstance
 * must set the arguments before onCreate, and onViewCreated runs setupViews before bindListeners
 * and before the layout listener can fire.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.analytics.AnalyticsReporter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.movein.callbacks.HkidTextWatcher
import app.movein.callbacks.MoveInVerifyIdEmailWatcher
import app.movein.callbacks.MoveInVerifyIdMobileWatcher
import app.movein.callbacks.ScreenLayoutListener
import app.movein.callbacks.VerifyIdInputCallback
import app.movein.callbacks.VerifyIdTextWatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import io.reactivex.rxkotlin.subscribeBy
import app.login.callbacks.VerifyIdentityClickListener as ScreenClickListener
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.jakewharton.rxrelay2.PublishRelay

open class MoveInVerifyIdScreen : VerifyIdentitySupperScreen() {

    /**
     * The base tracking runs first. Only mode 0 adds an event here, carrying the project number
     * text, with one code for client-linked accounts and another for the rest; mode 3 sends
     * nothing extra.
     */
    final override fun trackSubmit() {
        super.trackSubmit()
        if (verifyMode == 0) {
            if (isClientLinked()) {
                AnalyticsReporter.send(
                    "Y68IXY",
                    "0",
                    binding.projectNoView.text.toString()
                )
            } else {
                AnalyticsReporter.send(
                    "R51TFM",
                    "0",
                    binding.projectNoView.text.toString()
                )
            }
        }
    }

    /**
     * Reports only error labels that are visible at call time. For linked accounts both labels are
     * reported whatever the verified flags are. For unlinked accounts in mode 0, email needs to be
     * unverified, and mobile also needs its text to match one of two localized messages. Any other
     * mobile text sends nothing.
     */
    final override fun trackErrorStates(){
        super.trackErrorStates()
        if (isClientLinked())
        {

            if (verifyMode == 0) {
                if (binding.detailRef.emailErrorTv.isVisible){
                    AnalyticsReporter.send("TBVG52", "0",
                        binding.detailRef.emailErrorTv.text.toString()
                    )

                }
                if (binding.detailRef.mobileErrorTv.isVisible) {
                    AnalyticsReporter.send("U82V5C", "0",
                        binding.detailRef.mobileErrorTv.text.toString()
                    )

                }

            }else if (verifyMode == 3) {

                if (binding.detailRef.emailErrorTv.isVisible) {
                    AnalyticsReporter.send("KH9OHB", "0",
                        binding.detailRef.emailErrorTv.text.toString()

                    )
                }
                if (binding.detailRef.mobileErrorTv.isVisible) {
                    AnalyticsReporter.send("KRFF6X", "0",
                        binding.detailRef.mobileErrorTv.text.toString()
                    )
                }

            }

        }else if (verifyMode == 0) {
            if (binding.detailRef.emailErrorTv.isVisible && !isEmailVerified) {
                AnalyticsReporter.send("IPDD4U", "0",
                    binding.detailRef.emailErrorTv.text.toString()
                )
            }
            if (binding.detailRef.mobileErrorTv.isVisible && !isMobileVerified) {
                // Matching uses the current localized string, so this only works while the label
                // was filled from LanguageStrings in the same language.
                if(binding.detailRef.mobileErrorTv.text.toString() == LanguageStrings.getString(R.string.verify_disqualification_msg_holder12)){
                    AnalyticsReporter.send("D9LAPE", "0",
                        binding.detailRef.mobileErrorTv.text.toString()
                    )

                }else if( binding.detailRef.mobileErrorTv.text.toString() == LanguageStrings.getString(R.string.dont_have_fields)){
                    AnalyticsReporter.send("SFJX2V", "0",
                        binding.detailRef.mobileErrorTv.text.toString()

                    )
                }
            }
        }else if (verifyMode == 3) {
            if (binding.detailRef.emailErrorTv.isVisible) {
                AnalyticsReporter.send("IQ23HJ", "0",

                    binding.detailRef.emailErrorTv.text.toString()
                )
            }
            if (binding.detailRef.mobileErrorTv.isVisible) {
                AnalyticsReporter.send("P5SDOA", "0",
                    binding.detailRef.mobileErrorTv.text.toString()
                )
            }
        }
    }

    /**
     * There is no call to super here. Mode 0 reports only the localized submit-limit message and
     * ignores all others. Mode 3 reports every message under one code, linked or not.
     */
    final override fun trackErrorMessage(msg: String) {
        if (verifyMode == 0) {
            if(msg == LanguageStrings.getString(R.string.submit_limit_exceeded_msg)) {
                if (isClientLinked()) {
                    AnalyticsReporter.send(
                        "NK0FW0", "0", msg
                    )
                } else {
                    AnalyticsReporter.send(
                        "QCT5N5",
                        "0",
                        msg
                    )
                }

            }
        } else if (verifyMode == 3) {
            AnalyticsReporter.send(
                "ESXQC9", "0", msg
            )
        }
    }

    /**
     * Linked mode 0 sends two events in order. Unlinked mode 0 chooses by verification: both
     * verified picks the first code, email-only the second, and mobile-only or neither falls to
     * the third. Unlinked mode 3 sends nothing.
     */
    final override fun trackNextStep() {
        super.trackNextStep()
        if (isClientLinked()) {
            if (verifyMode == 0) {
                AnalyticsReporter.send("00RI0G")
                AnalyticsReporter.send("U73WIO")
            } else if (verifyMode == 3) {
                AnalyticsReporter.send("T3IJPW")
            }
        } else {
            if (verifyMode == 0) {
                if (isMobileVerified && isEmailVerified) {
                    AnalyticsReporter.send("V35GUV")
                } else if (isEmailVerified) {
                    AnalyticsReporter.send("MQNV7H")
                } else {
                    AnalyticsReporter.send("DT1BYA")
                }
            }
        }
    }

    /**
     * This mirrors trackNextStep, but without a super call, and unlinked mode 3 also sends an
     * event.
     */
    final override fun trackEditStep() {
        if (isClientLinked()) {
            if (verifyMode == 0) {
                AnalyticsReporter.send("BUKVXZ")
                AnalyticsReporter.send("36OGEA")
            } else if (verifyMode == 3) {
                AnalyticsReporter.send("91ZV75")
            }
        } else {
            if (verifyMode == 0) {
                if (isMobileVerified && isEmailVerified) {
                    AnalyticsReporter.send("KIYDUY")
                } else if (isEmailVerified) {
                    AnalyticsReporter.send("WWFKTD")
                } else {
                    AnalyticsReporter.send("IF7LE8")
                }
            } else if (verifyMode == 3) {

                AnalyticsReporter.send("75L9HL")

            }

        }
    }

    /**
     * After the base tracking, only mode 3 reports, pairing the error code with the totalView
     * text.
     */
    final override fun trackApiError(errorCode: String) {
        super.trackApiError(errorCode)
        if (verifyMode == 3) {
            if (isClientLinked()) {
                AnalyticsReporter.send(
                    "L0HLIR",
                    errorCode,
                    binding.detailRef.totalView.text.toString()
                )
            } else {
                AnalyticsReporter.send(
                    "AGO8L7",
                    errorCode,
                    binding.detailRef.totalView.text.toString()
                )
            }
        }
    }

    /**
     * For unlinked mode 0, an event goes out only when exactly one of email and mobile is
     * verified. Both verified or neither sends nothing.
     */
    final override fun trackDisplayState() {
        if (isClientLinked()) {
            if (verifyMode == 0) {
                AnalyticsReporter.send("PYMYOR")
            } else if (verifyMode == 3) {
                AnalyticsReporter.send("TDO1FS")
            }
        } else {
            if (verifyMode == 0) {
                if (!isMobileVerified && isEmailVerified) {
                    AnalyticsReporter.send("MNUA7R")
                } else if (isMobileVerified && !isEmailVerified) {
                    AnalyticsReporter.send("13LDB7")
                }
            } else if (verifyMode == 3) {
                AnalyticsReporter.send("M5V68A")
            }

        }
    }

    companion object {

        /**
         * The keys must match the ones onCreate reads. "IDENTITY_MODEL" holds the AddServiceModel,
         * not the identity status.
         */
        fun newInstance(
            identityStatusData: IdentityStatusData, addServiceModel: AddServiceModel
        ): MoveInVerifyIdScreen {
            val fragment = MoveInVerifyIdScreen()
            val bundle = Bundle()
            bundle.putSerializable(
                "IDENTITY_MODEL", addServiceModel
            )
            bundle.putSerializable(
                "IDENTITY_STATUS_MODEL", identityStatusData
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * closeScreen(false, false) pops a single step.
     */
    final override fun onCancelClicked() {
        closeScreen(false, false)
    }

    /**
     * Assigned in onViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var screenListener: ScreenLayoutListener

    /** 0: the customer's own move-in, 3: a client-link move-in (the analytics codes differ). */
    var verifyMode = 0
    /**
     * A null identityStatusData counts as unverified, and so does a null flag.
     */
    val isEmailVerified: Boolean get() = identityStatusData?.emailVerified == true
    val isMobileVerified: Boolean get() = identityStatusData?.phoneIdVerified == true
    /** ID numbers entered elsewhere, applied to the form by VerifyIdInputCallback. */
    val formState = IdInputState()
    /**
     * PublishRelay keeps no value, so an ID emitted before bindListeners subscribes is lost.
     * changes and inputs are only aliases of the same relay and object.
     */
    class IdInputState {
        val idInput: PublishRelay<String> = PublishRelay.create()
        val changes: PublishRelay<String> get() = idInput
        val inputs: IdInputState get() = this
    }
    fun requireViewModel() = formState
    /**
     * Setting the text also runs the watchers attached in setupViews, so the form state updates as
     * if the user had typed.
     */
    fun applyIdInput(id: String) = binding.detailRef.hkIdEt.setText(id)

    // Form state the text watchers write (HkidTextWatcher, VerifyIdTextWatcher, MoveInVerifyId*Watcher).
    var hkidText: String
        get() = idNumber
        set(value) { idNumber = value }
    /**
     * The watchers set these validity flags; showValidationErrors reads them to decide which
     * errors to show.
     */
    var isHkidValid = false
    var secondInputText: String
        get() = idName
        set(value) { idName = value }
    var emailInput = ""
    var isEmailValid = false
    var mobileInput = ""
    var isMobileValid = false
    fun requireFormBinding() = binding
    fun refreshViews() = updateInputViews()
    /** Re-evaluates the continue button; the flags show the ID number / name errors. */
    fun refreshSubmitState(showIdError: Boolean, showNameError: Boolean) {
        // Validation is only switched on here, never off, so once one error has been shown it
        // stays enabled.
        if (showIdError || showNameError) setValidation(true)
        updateSubmitState()
    }
    fun showValidationErrors(showEmailError: Boolean, showMobileError: Boolean) {
        // An error shows only when it is requested and the field is invalid. An invalid field with
        // no request stays hidden.
        binding.detailRef.emailErrorTv.isVisible = showEmailError && !isEmailValid
        binding.detailRef.mobileErrorTv.isVisible = showMobileError && !isMobileValid
    }
    /** The move-in request carries the client-link flags (mainViewModel().account). */
    fun mainViewModel() = this
    /**
     * Read anew on every access, so isClientLinked always reflects the current move-in request.
     */
    val account: MoveInRequestModel get() = userInfoService.moveInRequest

    /** Leaves the screen: back to the start of the flow, or one step back. */
    fun closeScreen(toRoot: Boolean, animated: Boolean) = if (toRoot) router.popToRoot() else router.pop()

    /** Email and mobile are asked only while unverified. */
    fun updateInputViews() {
        binding.detailRef.emailEt.isVisible = !isEmailVerified
        // Both updateInputViews and the layout listener path through setupUi recompute this, so
        // changes to identityStatusData show up on the next call.
        binding.detailRef.mobileEt.isVisible = !isMobileVerified
    }

    /**
     * Runs onConfirmClicked. setupViews calls this once at its end, and refreshSubmitState calls
     * it after each validation change.
     */
    fun updateSubmitState() = onConfirmClicked()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // From Tiramisu (API 33) the typed getSerializable is used, because the untyped one is
            // deprecated there. On older versions, as? leaves the field null when the entry is
            // missing or has the wrong type.
            identityStatusData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
            } else ( getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData)
            addServiceModel = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                getSerializable("IDENTITY_MODEL", AddServiceModel::class.java)
            }else (getSerializable("IDENTITY_MODEL")) as? AddServiceModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the detail root so every global layout pass calls back into this screen.
        // Kind 3 is passed as the listener expects.
        screenListener = ScreenLayoutListener(this@MoveInVerifyIdScreen, 3)
        binding.detailRef.root.viewTreeObserver.addOnGlobalLayoutListener(screenListener)
        // setupViews attaches the watchers and fills the fields before bindListeners subscribes to
        // the relay.
        setupViews()
        bindListeners()
    }

    /** The layout pass (ScreenLayoutListener kind 3): input views refreshed, contact prefilled from the summary. */
    fun setupUi() = updateInputViews()
    fun populateFields() {
        // A null isFromSummary counts as false, so the contact fields are prefilled only when the
        // flag is true.
        if (flowInfo.isFromSummary == true) {
            binding.detailRef.emailEt.setText(flowInfo.email)
            binding.detailRef.mobileEt.setText(flowInfo.mobile)
        }
    }

    open fun setupViews() {

        binding.labelRef.labelText.text = LanguageStrings.getString(R.string.home_link_your_home)
        binding.detailRef.root.visibility = View.VISIBLE
        binding.detailRef.picCl.visibility = View.VISIBLE
        binding.detailRef.mobileErrorTv.visibility = View.GONE
        binding.detailRef.emailErrorTv.visibility = View.GONE
        binding.detailRef.uploadFileCl.visibility = View.VISIBLE
        binding.laterTv.visibility = View.VISIBLE
        // The ID type list is set before updateBpType runs below, so the preset type can be chosen
        // from it.
        binding.detailRef.spinnerView.setItems(idTypeItems)
        screenName = this.javaClass.name
        // The watchers are attached before the setText calls below, so the prefilled name and ID
        // also go through them.
        binding.detailRef.hkIdEt.addTextChangedListener(HkidTextWatcher(this))
        binding.detailRef.nameEt.addTextChangedListener(VerifyIdTextWatcher(this))
        binding.detailRef.emailEt.addTextChangedListener(MoveInVerifyIdEmailWatcher(this))
        binding.detailRef.mobileEt.addTextChangedListener(MoveInVerifyIdMobileWatcher(this))
        // This is a local copy so the smart cast holds. With no model, the ID fields stay editable
        // and empty.
        val model = addServiceModel
        if (model != null) {
            updateBpType(model.idType)
            setIdTypeEnabled(false)
            inputIdNumber = model.idNumber.orEmpty()
            // The name falls back in order: the model's idName, then the identity status
            // firstName, then an empty string.
            inputName = (model.idName ?: identityStatusData?.firstName ?: "")
            // An empty or missing ID number hides both the ID label and its input. Otherwise they
            // are shown but disabled below.
            if (addServiceModel?.idNumber.isNullOrEmpty()) {
                binding.detailRef.hkIdTv.visibility = View.GONE
                binding.detailRef.hkIdEt.visibility = View.GONE
            } else {
                binding.detailRef.hkIdTv.visibility = View.VISIBLE
                binding.detailRef.hkIdEt.visibility = View.VISIBLE
            }
            binding.detailRef.numberPromptIv.visibility = View.GONE
            binding.detailRef.nameEt.setText(inputName)
            binding.detailRef.nameEt.isEnabled = false
            binding.detailRef.nameEt.setBackgroundResource(R.drawable.input_text_bg)
            binding.detailRef.hkIdEt.isEnabled = false
            binding.detailRef.hkIdEt.setText(inputIdNumber)
            binding.detailRef.hkIdEt.setBackgroundResource(R.drawable.input_text_bg)
        }
        updateInputViews()
        updateSubmitState()

    }

    open fun bindListeners() {
        // Kind 0 selects the proceed action in the shared click listener.
        binding.proceedButton.setOnClickListener(ScreenClickListener(this, 0))

        // Every ID on the relay is passed to VerifyIdInputCallback. The subscription goes into
        // disposeBag so it ends with the screen.
        formState.changes.subscribeBy(
            onNext = VerifyIdInputCallback(
                this@MoveInVerifyIdScreen
            )
        ).run { RxUtils.addTo(this, disposeBag) }
    }

    fun isClientLinked(): Boolean {
        // Either client-link flag being true is enough. Null flags count as false.
        return ((mainViewModel().account.isClientLink == true) || (mainViewModel().account.isClientLinkNrt == true))

    }

    /**
     * In mode 0, an unlinked account with only mobile verified, or nothing verified, sends no
     * screen-view event.
     */
    override fun trackScreenView() {
        if (verifyMode == 0) {
            if (isClientLinked()) {
                AnalyticsReporter.send("5C8S3G")
            } else {
                if (isMobileVerified && isEmailVerified) {
                    AnalyticsReporter.send("295Q0D")
                } else if (isEmailVerified) {
                    AnalyticsReporter.send("HEEDG6")
                }
            }
        }else if (verifyMode == 3) {
            if (isClientLinked()) {
                AnalyticsReporter.send("GV4E1D")
            } else {
                AnalyticsReporter.send("98B1W1")
            }
        }
    }

}
