package app.dashboard

import app.api.UserInfoService2
import app.login.flow.ExpressLoginController
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel

// LoginVerifyHandler's names for the login models' members.

/** Marks whether the profile's accounts can be consolidated (the consolidation check's answer). */
internal fun ProfileDataModel.setCanConsolidated(value: Boolean?) {
    canConsolidated = value
}

/** Combining accounts needs the profile's name: a title (prefix) and a full name. */
internal fun UserInfoService2.isCombinable(prefix: String?, fullName: String?): Boolean =
    !prefix.isNullOrEmpty() && !fullName.isNullOrEmpty()

/** The address the one-time password goes to when a mobile is added: the profile's email. */
internal fun UserInfoService2.otpMedium(): String = getEmail()

internal fun UserInfoService2.isEmailMissing(): Boolean = !hasEmail()

/** The profile handed to the bind / complete-profile pages, by the handler's field names. */
internal fun ProfileModel(
    prefix: String,
    firstName: String,
    countryCode: String,
    phoneNo: String,
    otpMedium: String?,
    requestType: String? = null
): ProfileModel = ProfileModel(title = prefix, name = firstName, countryCode = countryCode, mobile = phoneNo, email = otpMedium, type = requestType)

/** A refused login's message is shown like the other errors. */
internal val ExpressLoginController.Output.errorMessage get() = showErrorHandler
