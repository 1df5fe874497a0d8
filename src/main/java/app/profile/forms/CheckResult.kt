package app.profile.forms

/** What an AddMobileView row edits (and which contact a check or OTP was for). */
enum class CheckResult {
    AddMobile,
    Otp,
    EditMobile,
    EditEmail,
    EditLandline,
    EditAccountLabel,
    Mobile,
    Email,
    Landline
}
