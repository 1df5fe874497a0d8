/*
 * Kebab-case type keys, one for each app flow after which a thank-you survey may be shown. The
 * values are lowercase and hyphen-separated, so lookups must match them exactly.
 */
package com.belvavex.clp_revamp.modules.common

object SurveyThankYouTypeFields {
    const val PAY_BILL_SUCCESSFULLY_TYPE: String = "pay-bill-successfully"

    const val AUTO_PAY_BILL_APPLICATION_TYPE: String = "auto-pay-bill-application"

    const val PAY_BILL_FAILED_TYPE: String = "pay-bill-failed"

    const val VIEW_BILL_TYPE: String = "view-bill"

    const val ADD_SERVICE_TYPE: String = "add-service"

    /**
     * The value writes "1st" in digits, so it does not copy the constant name word for word.
     */
    const val THE_FIRST_TIME_LOGIN_VIA_PASSWORD_LESS_TYPE: String =
        "the-1st-time-login-via-passwordless"

    const val PROFILE_DETAILS_TYPE: String = "profile-details"
    const val NRT_PROFILE_CREATION_TYPE: String = "nrt-profile-creation"

    const val MOVE_IN_TYPE: String = "move-in"

    const val MOVE_OUT_TYPE: String = "move-out"

    const val ALRAVO_TYPE: String = "alravo"

    const val FIT_TYPE: String = "fit"

    const val REC_TYPE: String = "rec"

    const val EEUS_TYPE: String = "eeus"
}
