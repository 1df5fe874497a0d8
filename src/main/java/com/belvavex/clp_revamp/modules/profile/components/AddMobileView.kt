/*
 * A single-field form reused for several profile flows: adding a mobile number, entering an OTP,
 * and editing the mobile, email, landline or account label. bindSection reads the mode of an
 * AddMobile section and stores the matching CheckResult in mode. It then clears earlier
 * subscriptions and length filters and configures the title, input type, length cap, prefilled
 * text, validator and Enter-key listener for that mode. Text changes that pass the mode's
 * validator are pushed into lifecycleSubject, which callers also see as editAction.
 * updateVisibility runs in init with the default mode and again after each bind, showing only the
 * views that mode uses.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxbinding3.widget.textChanges
import app.profile.forms.CheckResult
import com.belvavex.clp_revamp.modules.profile.components.ComponentCompanion
import app.profile.forms.EmailDomainValidator
import app.profile.forms.MinEightCharsCheck
import app.profile.forms.MinEightCharsRule
import app.profile.forms.MinEightCharsValidator
import app.profile.forms.MinSixCharsValidator
import app.profile.forms.MobileEnterKeyListener
import io.reactivex.rxkotlin.addTo
import rx.bindTo
import rx.toValues
import app.profile.binding.AddMobileBinding as LoginFormBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import io.reactivex.disposables.CompositeDisposable

class AddMobileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LoginFormBinding
    /**
     * Defaults to AddMobile so init can lay out the form before any section is bound; bindSection
     * overwrites it and updateVisibility reads it.
     */
    var mode: CheckResult = CheckResult.AddMobile
    val lifecycleSubject: PublishRelay<Unit> = PublishRelay.create()
    // The Enter key of the field (MobileEnterKeyListener) reports here too.
    val editAction: PublishRelay<Unit> get() = lifecycleSubject
    /**
     * Holds the text-change subscription of the current mode; bindSection clears it before
     * subscribing again.
     */
    val disposeBag = CompositeDisposable()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.login_form, this, false)
        addView(view)

        val actionButton = ViewBindings.findChildViewById<CLPPrimaryButton>(view, R.id.actionButton)
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
        val textInput = ViewBindings.findChildViewById<CLPTextInput>(view, R.id.textInput)
        val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
        val noteText = ViewBindings.findChildViewById<TextView>(view, R.id.noteText)

        if (actionButton == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.actionButton))
        } else if (titleText == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.titleText))
        } else if (textInput == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.textInput))
        } else if (messageText == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.messageText))
        } else if (noteText == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.noteText))
        }
        // The cast requires the inflated root of login_form to be a LinearLayout; any other root
        // throws ClassCastException.
        binding = LoginFormBinding(view as LinearLayout, actionButton, titleText, textInput, messageText, noteText)
        updateVisibility()
    }

    /**
     * Sections of any other type are ignored entirely, leaving the form, mode and subscriptions as
     * they were. Within a bind, only the properties a branch sets change. Texts set by an earlier
     * bind stay, though updateVisibility hides the views the new mode doesn't use.
     */
    fun bindSection(section: SectionComponent) {
        if (section is SectionComponent.AddMobile) {
            // Disposes the previous mode's text-change subscription; without this, rebinding would
            // leave the old validator emitting into lifecycleSubject alongside the new one.
            disposeBag.clear()
            // Drops any LengthFilter left by an earlier bind before the branch adds its own. For
            // example, binding Otp (cap 6) and then EditMobile (cap 8) would otherwise keep both
            // filters and still stop input at 6 characters. The email and account-label branches
            // add no filter, so those modes end up uncapped.
            binding.textInput.textField.filters = binding.textInput.textField.filters
                .filterNot { it is InputFilter.LengthFilter }.toTypedArray()
            // Maps each section mode to the CheckResult of the same name, with ComponentCompanion
            // standing for AddMobile.
            mode = when (section.mode) {
                is ComponentCompanion -> CheckResult.AddMobile
                is EditAction.Otp -> CheckResult.Otp
                is EditAction.EditMobile -> CheckResult.EditMobile
                is EditAction.EditEmail -> CheckResult.EditEmail
                is EditAction.EditLandline -> CheckResult.EditLandline
                is EditAction.EditAccountLabel -> CheckResult.EditAccountLabel
            }
            if (section.mode is ComponentCompanion) {
                with(binding) {
                    titleText.text = LanguageStrings.getString(R.string.personal_details_title)
                    textInput.title = LanguageStrings.getString(R.string.personal_details_mobile)
                    textInput.textField.inputType = InputType.TYPE_CLASS_NUMBER
                    with(textInput.textField) {
                        filters = filters.plus(InputFilter.LengthFilter(8))
                    }
                    // Only text that passes MinEightCharsValidator reaches lifecycleSubject.
                    // RxBinding's textChanges also emits the current text on subscribe, so an
                    // existing value is checked at once.
                    textInput.textField.textChanges().filter(
                        MinEightCharsValidator
                    ).toValues().bindTo(lifecycleSubject).addTo(disposeBag)
                    // Each mode hands the Enter-key listener this view and its own number: 3 here,
                    // 1 for Otp, 2 for EditMobile and 0 for landline.
                    textInput.textField.setOnKeyListener(
                        MobileEnterKeyListener(this@AddMobileView, 3)
                    )
                    actionButton.text = LanguageStrings.getString(R.string.otp_cta_primary)
                }

            }
            if (section.mode is EditAction.Otp) {
                with(binding) {
                    textInput.title = LanguageStrings.getString(R.string.personal_details_otp)
                    // The explicit casts on section.mode are needed because the compiler does not
                    // smart-cast it after the is check. Here the Otp value is inserted into the
                    // localized description through String.format.
                    textInput.descMessage = String.format(
                        LanguageStrings.getString(R.string.personal_details_otp_desc),
                        (section.mode as EditAction.Otp).value)
                    textInput.textField.inputType = InputType.TYPE_CLASS_NUMBER
                    with(textInput.textField) {
                        // Caps input at 6 characters; MinSixCharsValidator then decides what
                        // reaches lifecycleSubject.
                        filters = filters.plus(InputFilter.LengthFilter(6))
                    }
                    textInput.textField.textChanges().filter(
                        MinSixCharsValidator
                    ).toValues().bindTo(lifecycleSubject).addTo(disposeBag)
                    textInput.textField.setOnKeyListener(
                        MobileEnterKeyListener(this@AddMobileView, 1)
                    )
                    messageText.text = LanguageStrings.getString(R.string.personal_details_otp_forgot)
                    actionButton.text = LanguageStrings.getString(R.string.otp_cta_secondary)
                }
            }
            if (section.mode is EditAction.EditMobile) {
                with(binding) {
                    textInput.title = LanguageStrings.getString(R.string.personal_details_mobile)
                    textInput.textField.inputType = InputType.TYPE_CLASS_NUMBER
                    // The stored number is set before the LengthFilter is added, so a prefilled
                    // value longer than 8 is kept in full. The filter then blocks further
                    // insertions until the value is shortened to 8 or fewer. Because textChanges
                    // emits the current text on subscribe, the prefilled number is validated
                    // immediately.
                    textInput.textField.setText((section.mode as EditAction.EditMobile).mobile)
                    with(textInput.textField) {
                        filters = filters.plus(InputFilter.LengthFilter(8))
                    }
                    textInput.textField.textChanges().filter(
                        MinEightCharsRule
                    ).toValues().bindTo(lifecycleSubject).addTo(
                        disposeBag)
                    textInput.textField.setOnKeyListener(
                        MobileEnterKeyListener(this@AddMobileView, 2)
                    )
                    actionButton.text = LanguageStrings.getString(R.string.personal_details_save)
                    // noteText is shown for EditMobile and EditEmail, each with its own signup
                    // message.
                    noteText.text = LanguageStrings.getString(R.string.personal_details_signup)
                }
            }
            if (section.mode is EditAction.EditLandline) {
                with(binding) {
                    // titleText is visible only in AddMobile mode, so the title set here, and the
                    // one set in the email branch, stays hidden.
                    titleText.text = LanguageStrings.getString(R.string.personal_details_landline)
                    textInput.title = LanguageStrings.getString(R.string.personal_details_institution)
                    textInput.textField.inputType = InputType.TYPE_CLASS_NUMBER
                    textInput.textField.setText((section.mode as EditAction.EditLandline).number)
                    with(textInput.textField) {
                        filters = filters.plus(InputFilter.LengthFilter(8))
                    }
                    textInput.textField.textChanges().filter(
                        MinEightCharsCheck
                    ).toValues().bindTo(lifecycleSubject).addTo(
                        disposeBag)
                    textInput.textField.setOnKeyListener(
                        MobileEnterKeyListener(this@AddMobileView, 0)
                    )
                    actionButton.text = LanguageStrings.getString(R.string.personal_details_save)
                }
            }
            // The email branch sets no input type, length cap or key listener, so the field keeps
            // the input type and Enter-key listener left by any earlier bind.
            if (section.mode is EditAction.EditEmail) {
                with(binding) {
                    titleText.text = LanguageStrings.getString(R.string.personal_details_email)
                    textInput.title = LanguageStrings.getString(R.string.personal_details_email_address)
                    textInput.textField.setText((section.mode as EditAction.EditEmail).email)
                    // EmailDomainValidator is built with this view, while the other validators are
                    // passed as plain objects.
                    textInput.textField.textChanges().filter(
                        EmailDomainValidator(this@AddMobileView)
                    ).toValues().bindTo(lifecycleSubject).addTo(disposeBag)
                    actionButton.text = LanguageStrings.getString(R.string.personal_details_save)
                    noteText.text = LanguageStrings.getString(R.string.personal_details_signup_email)
                }
            }
            // No validator is subscribed for the account label, so typing here publishes nothing
            // to lifecycleSubject.
            if (section.mode is EditAction.EditAccountLabel) {
                with(binding) {
                    textInput.title = LanguageStrings.getString(R.string.personal_details_account_title)
                    textInput.descMessage = LanguageStrings.getString(R.string.personal_details_account_desc)
                    textInput.textField.setText((section.mode as EditAction.EditAccountLabel).label)
                    actionButton.text = LanguageStrings.getString(R.string.personal_details_save)
                }
            }
            updateVisibility()
        }
    }

    /**
     * Hides all five views first and then shows the mode's set, so nothing from a previous mode
     * stays visible. AddMobile shows the title, input and button; Otp swaps the title for
     * messageText; EditMobile and EditEmail show the input, button and noteText; landline and
     * account label show only the input and button.
     */
    fun updateVisibility() {
        with(binding) {
            with(mode) {
                titleText.visibility = View.GONE
                textInput.visibility = View.GONE
                messageText.visibility = View.GONE
                actionButton.visibility = View.GONE
                noteText.visibility = View.GONE

                when (this) {
                    CheckResult.AddMobile -> {
                        titleText.visibility = View.VISIBLE
                        textInput.visibility = View.VISIBLE
                        actionButton.visibility = View.VISIBLE
                    }

                    CheckResult.Otp -> {
                        textInput.visibility = View.VISIBLE
                        messageText.visibility = View.VISIBLE
                        actionButton.visibility = View.VISIBLE
                    }

                    CheckResult.EditMobile -> {
                        textInput.visibility = View.VISIBLE
                        actionButton.visibility = View.VISIBLE
                        noteText.visibility = View.VISIBLE
                    }

                    CheckResult.EditEmail -> {
                        textInput.visibility = View.VISIBLE
                        actionButton.visibility = View.VISIBLE
                        noteText.visibility = View.VISIBLE
                    }

                    CheckResult.EditLandline,
                    CheckResult.EditAccountLabel -> {
                        textInput.visibility = View.VISIBLE
                        actionButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
