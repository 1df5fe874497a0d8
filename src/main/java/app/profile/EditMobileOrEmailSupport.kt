package app.profile

import android.widget.Button
import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialBinding
import com.belvavex.clp_revamp.modules.common.utils.isEmail as isEmailAddress

// EditMobileOrEmailScreen reuses the residential login form under these names: the inputs block,
// the help link, the header, the stay-logged-in check box it hides; in the inputs block sixthView
// holds the mobile input and thirdView the email input.
val LoginByResidentialBinding.inputLayout get() = spinnerView
val LoginByResidentialBinding.needHelpTextView get() = needHelpTv
val LoginByResidentialBinding.navHeader get() = tertiaryView
val LoginByResidentialBinding.optionalView get() = quaternaryView
// The text line under the form, where the edit screens show their description.
val LoginByResidentialBinding.descriptionText get() = signTv
val LoginByResidentialBinding.Inputs.mobileLabel get() = mobileTv
val LoginByResidentialBinding.Inputs.emailLabel get() = emailTv
val LoginByResidentialBinding.Inputs.mobileLayout get() = sixthView
val LoginByResidentialBinding.Inputs.emailLayout get() = thirdView
val LoginByResidentialBinding.Inputs.countryCodeSpinner get() = mobileSpinner
val LoginByResidentialBinding.Inputs.mobileErrorText get() = mobileErrorTv
val LoginByResidentialBinding.Inputs.emailErrorText get() = emailErrorTv

fun String.isEmail(): Boolean = isEmailAddress(this)

// The send button's clicks under the name the screen calls (= UiHelpers.wrapButton).
fun UiHelpers.Companion.clicks(prev: Button, name: String, element: Button) = wrapButton(prev, name, element)
