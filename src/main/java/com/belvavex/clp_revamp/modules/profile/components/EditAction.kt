/*
 * Sealed set of profile edit requests; each case carries exactly one string, such as an OTP, a
 * phone number, an email or an account label.
 */
package com.belvavex.clp_revamp.modules.profile.components

sealed class EditAction {
    data class Otp(val value: String) : EditAction()
    data class EditMobile(val mobile: String) : EditAction()
    data class EditLandline(val number: String) : EditAction()

    data class EditEmail(val email: String) : EditAction()
    data class EditAccountLabel(val label: String) : EditAction()
}
