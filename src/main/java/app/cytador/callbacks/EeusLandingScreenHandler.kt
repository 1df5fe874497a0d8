/*
 * A single-argument callback that runs one of several screen actions on an EeusLandingScreen,
 * chosen by the integer kind fixed at construction. Each branch casts the incoming argument to the
 * type it expects, so a mismatched argument throws ClassCastException. Branches 0 to 2 and 5 drive
 * the captcha flow through the screen's captchaViewModel and CaptchaUtils. The remaining branches
 * update form state and error views through the screen's binding. The handler keeps no state of
 * its own beyond screen and kind, so every effect lands on the screen.
 */
package app.cytador.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.common.utils.CaptchaUtils
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import app.movein.callbacks.ScreenActionLambda2
import app.profile.callbacks.ScreenSuccessDispatcher
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 passed to Lambda matches the single parameter of invoke, and kind decides which
 * branch that call runs.
 */
class EeusLandingScreenHandler(
    val screen: EeusLandingScreen,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        // Any kind outside 0 to 10 falls through to the final branch, which treats the argument as
        // error text.
        when (kind) {
            0 -> {
                // The token is handed to CaptchaUtils together with the screen's dispatchers,
                // lifecycle scope, view model and dispose bag, so that work is tied to the
                // screen's lifecycle.
                val token = p1 as String

                val scope = screen.lifecycleScope
                val activityIndicator = screen.activityIndicator
                val application = screen.requireActivity().application
                val model = screen.captchaViewModel
                val disposeBag = screen.disposeBag
                CaptchaUtils.triggerRecaptcha(
                    token,
                    screen.ioDispatcher,
                    screen.uiDispatcher,
                    scope,
                    application,
                    activityIndicator,
                    model,
                    disposeBag,
                    "eeus"
                )
            }

            1 -> {
                val result = p1 as Boolean

                // true submits the form directly, while false requests an hCaptcha key, bound to
                // the screen's dispose bag.
                if (result) {
                    screen.submit()
                } else {
                    screen.captchaViewModel.getHCaptchaApiKey(screen.disposeBag)
                }
            }

            2 -> {
                val captcha = p1 as String

                // The general error panel is hidden before the challenge starts so that an earlier
                // message does not stay on screen during it.
                screen.binding.llError.visibility = View.GONE
                // screen.languageManager is cast to LocaleManager for the saved language, so any
                // other implementation throws here.
                CaptchaUtils.triggerHCaptcha(
                    captchaHelper = screen.captchaHelper,
                    screen = screen,
                    siteKey = captcha,
                    successListener = ScreenSuccessDispatcher(screen, 1),
                    activityIndicator = screen.activityIndicator,
                    errorView = screen.binding.captchaErrorCL,
                    scrollView = screen.binding.scrollView,
                    language = (screen.languageManager as LocaleManager).getSavedLanguage()
                )
            }

            3 -> screen.isSelectionLocked = p1 as Boolean

            4 -> screen.binding.saveButton.isEnabled = p1 as Boolean
            5 -> {
                //reset the visibility
                screen.binding.run {
                    // Every field error and the captcha error are cleared before a fresh captcha
                    // key is requested, so the new attempt starts from a clean form.
                    captchaErrorCL.visibility = View.GONE
                    tvAccountNumberErr.visibility = View.GONE
                    tvRegisterEnglishNameEtErr.visibility = View.GONE
                    firstStatusErr.visibility = View.GONE
                    inputTypeAddressErr.visibility = View.GONE
                    llError.visibility = View.GONE
                }

                screen.captchaViewModel.getCaptchaApiKey(screen.disposeBag)
            }

            6 -> {
                val gone = p1  as Unit

                PopupWindowHelperUtils.showTipsWindows(
                    screen.requireActivity(),
                    screen.binding.ivAccountNumber,
                    LanguageStrings.getString(R.string.pword)
                )

            }

            7 -> {
                val focused = p1 as Boolean

                // Kinds 7 and 8 share this logic for different fields: focus gives a blue dotted
                // border and shows llError, and losing focus restores the rounded border and hides
                // it.
                val backgroundRes = if (focused) R.drawable.dotted_border_blue
                else R.drawable.round_edit_text_account

                screen.binding.nameEdit.setBackgroundResource(backgroundRes)

                screen.binding.llError.visibility = if (focused) View.VISIBLE else View.GONE
            }

            8 -> {
                val focused = p1 as Boolean

                val backgroundRes = if (focused) R.drawable.dotted_border_blue
                else R.drawable.round_edit_text_account

                screen.binding.notesEdit.setBackgroundResource(backgroundRes)

                screen.binding.llError.visibility = if (focused) View.VISIBLE else View.GONE
            }

            9 -> {
                val verificationMethods = p1 as List<String>

                // The leading entry is always present, so the size counts it. For example,
                // ["email"] gives size 2 and index 1 picks the email entry, ["email","mobile"]
                // gives size 3 and index 0 picks the leading entry, and an empty list gives size 1
                // and index 0.
                val options = ArrayList<String>()
                options.add(LanguageStrings.getString(2131757662))
                if (verificationMethods.contains("email")) {
                    options.add(LanguageStrings.getString(2131757128))
                }
                if (verificationMethods.contains("mobile")) {
                    options.add(LanguageStrings.getString(2131757159))
                }
                if (verificationMethods.contains("landline")) {
                    options.add(LanguageStrings.getString(2131757155))
                }
                // with a single available method it is selected directly, otherwise the first entry
                screen.selectVerificationMethod(options[if (options.size != 2) 0 else 1])

                // With no methods at all, the single-choice layout is shown with an explanatory
                // caption, and the spinner layout stays hidden.
                if (verificationMethods.isEmpty()) {
                    screen.binding.llSelectLayout.visibility = View.VISIBLE
                    screen.binding.llVerficationMethodLayout.visibility = View.GONE
                    screen.binding.captionText.text = LanguageStrings.getString(2131757153)
                } else {
                    screen.binding.inputTypeAddressErr.visibility = View.GONE
                    // Two or more methods show the spinner layout, while exactly one shows the
                    // single-choice layout instead.
                    screen.binding.llVerficationMethodLayout.visibility =
                        if (options.size > 2) View.VISIBLE else View.GONE
                    screen.binding.llSelectLayout.visibility =
                        if (options.size == 2) View.VISIBLE else View.GONE
                    // This branch runs only with a non-empty list, so the condition below is false
                    // and llError ends up hidden.
                    val currentInput =
                        screen.binding.inputTypeAddressEt.text as CharSequence?
                    screen.binding.llError.visibility =
                        if (currentInput.isNullOrEmpty() && verificationMethods.isEmpty()) View.VISIBLE
                        else View.GONE
                    screen.binding.verificationMethodSpinner.lifecycleOwner = screen
                    screen.binding.verificationMethodSpinner.lifecycleOwner = screen
                    screen.binding.verificationMethodSpinner.setItems(options)
                    screen.binding.verificationMethodSpinner.setOnSpinnerOutsideTouchListener(
                        { v, e -> ScreenActionLambda2(screen, 12)(v, e) }
                    )
                    screen.binding.verificationMethodSpinner.spinnerItemHeight = screen.buttonHeight
                    screen.binding.verificationMethodSpinner.setOnSpinnerItemSelectedListener(
                        VerificationMethodSelectedListener(screen)
                    )
                    // The preselected index uses the same rule as the selectVerificationMethod
                    // call above, so the spinner display and the screen's selection agree.
                    screen.binding.verificationMethodSpinner.selectItemByIndex(if (options.size != 2) 0 else 1)
                }

            }

            10 -> {
                val itemData = p1 as Pair<*, *>

                // Only the EEUScaAndNameFailed code gets the short session message, and any other
                // first value, including null, gets the detailed one.
                when (itemData.first) {
                    ErrorCode.EEUScaAndNameFailed.code ->
                        screen.binding.captionText.text = LanguageStrings.getString(R.string.namenosubmitSession)

                    else -> screen.binding.captionText.text =
                        LanguageStrings.getString(R.string.namenosubmitDetailSession)
                }

                screen.binding.llError.visibility = View.VISIBLE

                // Both fields get the same blue dotted border that the focus branches use, marking
                // them together after a failed submission.
                screen.binding.nameEdit.setBackgroundResource(R.drawable.dotted_border_blue)
                screen.binding.notesEdit.setBackgroundResource(R.drawable.dotted_border_blue)
            }

            else -> {
                // A null argument leaves the caption empty, since TextView treats null text as an
                // empty string, while the error panel is still shown.
                val itemData = p1 as String?

                screen.binding.llError.visibility = View.VISIBLE
                screen.binding.captionText.text = itemData
            }
        }
    }
}
