/*
 * Sealed exceptions for the mobile-number flow, each with a fixed message. The CheckResult passed
 * to two of them is not kept, so the subclass is the only thing that tells them apart.
 */
package com.belvavex.clp_revamp.modules.profile.errors

import app.profile.forms.CheckResult

sealed class MobileNumberViewModelErrors(message: String) : Exception(message) {
    class FirstTimeLoginFailure(type: CheckResult) :
        MobileNumberViewModelErrors("firstTimeLoginFailure")
    class SocialAccountAlreadyBindError: MobileNumberViewModelErrors("socialAccountAlreadyBindError")

    class OtpValidateError(type: CheckResult) :
        MobileNumberViewModelErrors("otpValidateError")

    class OtpMaxAttemptError : MobileNumberViewModelErrors("otpMaxAttemptError")

}
