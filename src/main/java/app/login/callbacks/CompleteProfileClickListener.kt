/*
 * Handles the complete-profile form buttons. Option 0 validates the name field and the title
 * spinner and shows at most one message in hkIdErrorTv. It then checks the mobile or email flag
 * and either tracks an error event and shows a label or submits the profile. Validation writes
 * screen.hasInput and calls refreshSpinnerSelection before screen.hasSpinnerSelection is read. The
 * profile type picks which flag and label are used, and any other option navigates to the HKID
 * tips page for names.
 */
package app.login.callbacks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.isNotChinese
import com.belvavex.clp_revamp.modules.common.utils.isValidName
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.ui.binding.AccountFormBinding
import analytics.event.ErrorPageEvent
import analytics.event.ErrorType
import analytics.event.Tracking

// Option 0 validates the inputs, toggles the errors and then proceeds; any other option opens the HKID name tips
class CompleteProfileClickListener(
    private val screen: CompleteProfileScreen,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val binding = screen.binding
                // A disabled name field counts as filled, so hasInput becomes true and the name
                // rules are skipped.
                val isEnabled = ((binding.accountForm as AccountFormBinding).auxLabel as EditText).isEnabled
                screen.hasInput = if (isEnabled) {
                    // Looks up the label of the option whose value equals the profile's title;
                    // when there is no match or options is null, the label is null.
                    val current = screen.options?.firstOrNull {
                        it.value == screen.profileModel.title
                    }?.label
                    if (current == LanguageStrings.getString(2131756169)) {
                        // For that label the name must have 1 to 80 characters and pass
                        // isNotChinese; for example, an 81-character name gives false, and so does
                        // an empty one.
                        screen.selectedCountry.length > 0 &&
                            screen.selectedCountry.length <= 80 &&
                            isNotChinese(screen.selectedCountry)
                    } else {
                        isValidName(screen.selectedCountry)
                    }
                } else {
                    true
                }
                // Runs before hasSpinnerSelection is read, so the check below sees any update this
                // call makes to that flag.
                screen.refreshSpinnerSelection()
                // Only one message shows: a missing spinner selection takes priority over bad
                // input, and the error view is hidden only when both checks pass.
                if (!screen.hasSpinnerSelection) {
                    val medium = (binding.accountForm as AccountFormBinding).hkIdErrorTv
                    medium.setVisibility(View.VISIBLE)
                    medium.setText(LanguageStrings.getString(2131756184))
                } else if (!screen.hasInput) {
                    val medium = (binding.accountForm as AccountFormBinding).hkIdErrorTv
                    medium.setVisibility(View.VISIBLE)
                    medium.setText(LanguageStrings.getString(2131759973))
                } else {
                    val medium = (binding.accountForm as AccountFormBinding).hkIdErrorTv
                    medium.setVisibility(View.GONE)
                }
                val profileModel: ProfileModel = screen.profileModel
                // Any type other than PROFILE_MOBILE takes the email branch.
                if (profileModel.type == "PROFILE_MOBILE") {
                    val mobileLabel = (binding.accountForm as AccountFormBinding).primaryLabel
                    var visibility: Int
                    if (!screen.isPhoneVisible) {
                        val errorType = ErrorType.AppErrorType()
                        // The label's current text becomes the errorMsg of the tracked event, and
                        // it is read before the label is made visible.
                        val chars = (binding.accountForm as AccountFormBinding).primaryLabel.text.toString()
                        // The mobile error event is handed on for tracking
                        Tracking.track(
                            ErrorPageEvent(
                                "profile_login",
                                "7bAU9a",
                                "profile_login_mobile_complete_your_profile",
                                errorType,
                                errorMsg = chars
                            )
                        )
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                    mobileLabel.setVisibility(visibility)
                    // Submission here depends only on isPhoneVisible; the name and spinner results
                    // above do not stop it.
                    if (screen.isPhoneVisible) {
                        screen.submitProfile()
                    }
                } else {
                    val emailLabel = (binding.accountForm as AccountFormBinding).formState as TextView
                    var visibility: Int
                    if (!screen.isMobileProfile) {
                        ((binding.accountForm as AccountFormBinding).formState as TextView)
                            .setText(LanguageStrings.getString(2131759974))
                        val errorType: ErrorType.AppErrorType = ErrorType.AppErrorType()
                        val chars = ((binding.accountForm as AccountFormBinding).formState as TextView).text.toString()
                        Tracking.track(
                            ErrorPageEvent(
                                "profile_login",
                                "3CPTbX",
                                "profile_login_email_complete_your_profile",
                                errorType,
                                errorMsg = chars
                            )
                        )
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                    emailLabel.setVisibility(visibility)
                    // In this branch submission depends only on isMobileProfile.
                    if (screen.isMobileProfile) {
                        screen.submitProfile()
                    }
                }
            }

            else -> {
                // Every option other than 0 ends up here.
                screen.router.navigateTo(MainRoute.HKIDTips("NAME"))
            }
        }
    }
}
