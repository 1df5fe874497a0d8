/*
 * Routes each observed value from RegisterAccountVerifyScreen to one branch chosen by kind, and
 * casts p1 to the type that branch expects: String, Boolean, RegisterAccountCheckResult or
 * AccountType?. A kind paired with a value of another type fails at the cast. Kinds 0 to 2 drive
 * the captcha steps before verification is submitted. Kinds 3 to 6 turn check results into error
 * labels and log the shown text with ProfileCreationTracker. Kind 7 reshapes the input field for
 * the chosen verification method, kind 8 gates the submit button, and any other kind resets the
 * errors and requests a captcha key.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.utils.CaptchaUtils
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen
import com.skydoves.powerspinner.PowerSpinnerView

// Observer callbacks of RegisterAccountVerifyScreen, selected by kind.
class RegisterVerifyLambda(val screen: RegisterAccountVerifyScreen, val kind: Int) : (Any?) -> Unit {
    /**
     * Everything runs inside with(screen), so binding, disposeBag, activityIndicator and the view
     * model accessors all resolve against the screen that was passed in.
     */
    override fun invoke(p1: Any?) {
        with(screen) {
            when (kind) {
                // p1 is the key string. CaptchaUtils receives the screen's two dispatchers,
                // lifecycleScope, application and activityIndicator, so it can switch threads,
                // stay bound to the screen's lifecycle and show progress.
                0 -> CaptchaUtils.triggerRecaptcha(
                    p1 as String, ioDispatcher, mainDispatcher, lifecycleScope,
                    requireActivity().application, activityIndicator, captchaViewModel(), disposeBag, "verify"
                )
                1 -> {
                    // Casting to the non-null Boolean throws if the observed value is null.
                    val success = p1 as Boolean
                    if (success) {
                        submitVerification()
                    } else {
                        // On failure nothing is submitted; the only step taken is an hCaptcha key
                        // request on captchaViewModel, tied to disposeBag.
                        captchaViewModel().getHCaptchaApiKey(disposeBag)
                    }
                }
                // p1 is the hCaptcha key, and ScreenSuccessDispatcher(this, 0) is handed over as
                // the success handler. helpView must be a ConstraintLayout and languageManager a
                // LocaleManager, or these casts throw before the captcha starts.
                2 -> CaptchaUtils.triggerHCaptcha(
                    captchaHelper, this, p1 as String, ScreenSuccessDispatcher(this, 0),
                    activityIndicator = activityIndicator,
                    errorView = binding.helpView as ConstraintLayout,
                    scrollView = binding.scrollView,
                    language = (languageManager as LocaleManager).getSavedLanguage()
                )
                3 -> {
                    val result = p1 as RegisterAccountCheckResult
                    when (result) {
                        // WRONG_INPUT and CLOSED share one message. firstLabel is hidden so that
                        // only one of the two labels shows at a time.
                        RegisterAccountCheckResult.TRADING_ACCOUNT_WRONG_INPUT,
                        RegisterAccountCheckResult.TRADING_ACCOUNT_CLOSED -> {
                            binding.secondLabel.visibility = View.VISIBLE
                            binding.secondLabel.text = LanguageStrings.get(2131759085)
                            binding.firstLabel.visibility = View.GONE
                        }
                        // BLOCKED uses the same label layout as the branch above, with its own
                        // message.
                        RegisterAccountCheckResult.TRADING_ACCOUNT_BLOCKED -> {
                            binding.secondLabel.visibility = View.VISIBLE
                            binding.secondLabel.text = LanguageStrings.get(2131759079)
                            binding.firstLabel.visibility = View.GONE
                        }
                        // IB_BLOCKED switches to firstLabel instead. It is coloured yellow and
                        // given a hyperlink built from the three string pieces, and the link's
                        // action is RegisterVerifyBackAction(this).
                        RegisterAccountCheckResult.IB_BLOCKED -> {
                            binding.secondLabel.visibility = View.GONE
                            binding.firstLabel.visibility = View.VISIBLE
                            val text1 = LanguageStrings.get(2131759081)
                            val text2 = LanguageStrings.get(2131759082)
                            val text3 = LanguageStrings.get(2131759083)
                            (binding.firstLabel as ClpTermsTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.bg_yellow))
                            (binding.firstLabel as ClpTermsTextView).applyHyperLink(text1, text2, text3, R.color.outline_tertiary,
                                RegisterVerifyBackAction(this))
                        }
                        else -> {
                            // Any other result, including success, hides both labels.
                            binding.secondLabel.visibility = View.GONE
                            binding.firstLabel.visibility = View.GONE
                        }
                    }
                    // The logged text is whatever secondLabel holds now, whichever branch ran. For
                    // IB_BLOCKED or a hidden label, that is the text left from the last message it
                    // showed, or empty.
                    ProfileCreationTracker.trackEvent("W95YKQ", result.toString(), binding.secondLabel.text.toString())
                    // Revalidation runs only after the labels are updated, so form state is
                    // recomputed for every result, errors included.
                    accountViewModel().revalidate()
                }
                4 -> {
                    val result = p1 as RegisterAccountCheckResult
                    when (result) {
                        // This kind only touches seventhLabel, so errors from kinds 3 and 6 stay
                        // as they are.
                        RegisterAccountCheckResult.TRADING_ACCOUNT_WRONG_INPUT -> {
                            binding.seventhLabel.visibility = View.VISIBLE
                            binding.seventhLabel.text = LanguageStrings.get(2131759086)
                        }
                        RegisterAccountCheckResult.TRADING_ACCOUNT_FAILED -> {
                            binding.seventhLabel.visibility = View.VISIBLE
                            binding.seventhLabel.text = LanguageStrings.get(2131759080)
                        }
                        else -> binding.seventhLabel.visibility = View.GONE
                    }
                    // As in kind 3, the label's current text is logged even when the label has
                    // just been hidden.
                    ProfileCreationTracker.trackEvent("RPTJEJ", result.toString(), binding.seventhLabel.text.toString())
                    accountViewModel().revalidate()
                }
                5 -> {
                    val result = p1 as RegisterAccountCheckResult
                    // Tracking runs before the when and fifthLabel's text is never set in this
                    // class, so the logged text does not depend on this result.
                    ProfileCreationTracker.trackEvent("4DCNQS", result.toString(), binding.fifthLabel.text.toString())
                    when (result) {
                        // This branch hides the second and seventh labels and sets the selected
                        // state on secondaryContent and subtitleText, which changes any
                        // selected-state styling on those views.
                        RegisterAccountCheckResult.TRADING_ACCOUNT_INCORRECT_INFO -> {
                            binding.secondLabel.visibility = View.GONE
                            binding.seventhLabel.visibility = View.GONE
                            binding.secondaryContent.isSelected = true
                            binding.subtitleText.isSelected = true
                            binding.fifthLabel.visibility = View.VISIBLE
                        }
                        // Shows the same fifthLabel but clears the selected state, and leaves the
                        // second and seventh labels untouched.
                        RegisterAccountCheckResult.TRADING_ACCOUNT_EXISTING_INCORRECT_INFO -> {
                            binding.secondaryContent.isSelected = false
                            binding.subtitleText.isSelected = false
                            binding.fifthLabel.visibility = View.VISIBLE
                        }
                        else -> clearErrors()
                    }
                }
                6 -> {
                    val result = p1 as RegisterAccountCheckResult
                    when (result) {
                        RegisterAccountCheckResult.TRADING_ACCOUNT_WRONG_INPUT -> {
                            binding.thirdLabel.visibility = View.VISIBLE
                            // The message follows the current verification method, and a null
                            // method falls back to AccountType.GONE. Example: with EMAIL selected
                            // the label gets its email string. For GONE or an unlisted type it
                            // gets "" while still visible.
                            binding.thirdLabel.text = when (accountViewModel().form.verificationMethod.value.get() ?: AccountType.GONE) {
                                AccountType.ACCOUNT_NUMBER -> LanguageStrings.get(2131759019)
                                AccountType.EMAIL -> LanguageStrings.get(2131759026)
                                AccountType.ID -> LanguageStrings.get(2131759017)
                                AccountType.NAMED_CITY_OF_BIRTH -> LanguageStrings.get(2131759024)
                                AccountType.PASSPORT_NO -> LanguageStrings.get(2131759022)
                                AccountType.PHONE_NUM -> LanguageStrings.get(2131756036)
                                AccountType.HKID -> LanguageStrings.get(2131759023)
                                else -> ""
                            }
                        }
                        else -> binding.thirdLabel.visibility = View.GONE
                    }
                    ProfileCreationTracker.trackEvent("U1PPG6", result.toString(), binding.thirdLabel.text.toString())
                    accountViewModel().revalidate()
                }
                7 -> {
                    // The cast is nullable, so a null selection is allowed and reaches the else
                    // branch.
                    val accountType = p1 as AccountType?
                    when (accountType) {
                        // Each method sets the field title, keyboard type and maximum length.
                        // Clearing the text afterwards drops earlier input, so an entry made under
                        // one limit is not carried into another. For example, leaving a
                        // 40-character city name does not leave text in the 4-character
                        // account-number field.
                        AccountType.ACCOUNT_NUMBER -> {
                            setFieldTitle(LanguageStrings.get(2131759028))
                            (binding.titleText as EditText).inputType = InputType.TYPE_CLASS_TEXT
                            (binding.titleText as EditText).filters = arrayOf(InputFilter.LengthFilter(4))
                            (binding.titleText as EditText).setText("")
                        }
                        // Email gets the email keyboard variation and a 16-character cap.
                        AccountType.EMAIL -> {
                            setFieldTitle(LanguageStrings.get(2131759034))
                            (binding.titleText as EditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            (binding.titleText as EditText).filters = arrayOf(InputFilter.LengthFilter(16))
                            (binding.titleText as EditText).setText("")
                        }
                        // TYPE_CLASS_PHONE brings up the phone keypad; this method is capped at 8
                        // characters.
                        AccountType.ID -> {
                            setFieldTitle(LanguageStrings.get(2131759031))
                            (binding.titleText as EditText).inputType = InputType.TYPE_CLASS_PHONE
                            (binding.titleText as EditText).filters = arrayOf(InputFilter.LengthFilter(8))
                            (binding.titleText as EditText).setText("")
                        }
                        // The longest cap here is 40 characters, for free-text city names.
                        AccountType.NAMED_CITY_OF_BIRTH -> {
                            setFieldTitle(LanguageStrings.get(2131759016))
                            (binding.titleText as EditText).inputType = InputType.TYPE_CLASS_TEXT
                            (binding.titleText as EditText).filters = arrayOf(InputFilter.LengthFilter(40))
                            (binding.titleText as EditText).setText("")
                        }
                        // Same keypad and 8-character cap as ID.
                        AccountType.PASSPORT_NO -> {
                            setFieldTitle(LanguageStrings.get(2131759029))
                            (binding.titleText as EditText).inputType = InputType.TYPE_CLASS_PHONE
                            (binding.titleText as EditText).filters = arrayOf(InputFilter.LengthFilter(8))
                            (binding.titleText as EditText).setText("")
                        }
                        // This method uses plain text input with a 10-character cap.
                        AccountType.PHONE_NUM -> {
                            setFieldTitle(LanguageStrings.get(2131759030))
                            (binding.titleText as EditText).inputType = InputType.TYPE_CLASS_TEXT
                            (binding.titleText as EditText).filters = arrayOf(InputFilter.LengthFilter(10))
                            (binding.titleText as EditText).setText("")
                        }
                        // Phone keypad with a 16-character cap.
                        AccountType.HKID -> {
                            setFieldTitle(LanguageStrings.get(2131759077))
                            (binding.titleText as EditText).inputType = InputType.TYPE_CLASS_PHONE
                            (binding.titleText as EditText).filters = arrayOf(InputFilter.LengthFilter(16))
                            (binding.titleText as EditText).setText("")
                        }
                        else -> {
                            // For null or any type not listed, the related views are hidden, the
                            // spinner and field text are cleared, and then clearErrors runs,
                            // returning the form to an empty state.
                            binding.eighthLabel.visibility = View.GONE
                            binding.ninthLabel.visibility = View.GONE
                            (binding.ninthLabel as PowerSpinnerView).text = ""
                            binding.fourthLabel.visibility = View.GONE
                            binding.titleText.visibility = View.GONE
                            (binding.titleText as EditText).setText("")
                            binding.thirdLabel.visibility = View.GONE
                            // clearErrors runs last, after the views above are already hidden.
                            clearErrors()
                        }
                    }
                }
                8 -> {
                    val enable = p1 as Boolean
                    // The button state mirrors the observed Boolean exactly; a null value throws
                    // at the cast.
                    binding.submitButton.isEnabled = enable
                }
                else -> {
                    // Every kind outside 0 to 8 lands here. It hides helpView and the second,
                    // seventh, first and third labels; fifthLabel and the spinner-related views
                    // keep their state.
                    binding.helpView.visibility = View.GONE
                    binding.secondLabel.visibility = View.GONE
                    binding.seventhLabel.visibility = View.GONE
                    binding.firstLabel.visibility = View.GONE
                    binding.thirdLabel.visibility = View.GONE
                    // After the reset it asks captchaViewModel for a captcha key, tied to
                    // disposeBag like the other requests.
                    captchaViewModel().getCaptchaApiKey(disposeBag)
                }
            }
        }
    }
}
