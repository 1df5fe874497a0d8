package app.login.flow

/**
 * The eligibility answers of the profile-creation check, compared by name.
 */
enum class EligibilityType {
    ELIGIBLE_LOGIN,
    ELIGIBLE_CREATE,
    ACCOUNT_EXISTS,
    ACCOUNT_MOBILE_EXISTS
}
