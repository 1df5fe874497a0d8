package app.profile.forms

/** What an AddMobileView row edits (and which contact a check or OTP was for). */
enum class CheckResult {
    AddMobile,
    Otp,
    EditMobile,
    EditEmail,
    EditLandline,
    EditAccountLabel;

    // The contact a check or OTP was for, by the names the error classes use.
    companion object {
        val Mobile get() = EditMobile
        val Email get() = EditEmail
        val Landline get() = EditLandline
    }
}
