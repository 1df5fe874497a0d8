/*
 * Groups the contact details, the calling class name, an optional mask flag (false by default) and
 * the eligibility and login request used to validate a login OTP through the API.
 */
package com.belvavex.clp_revamp.modules.login.models

import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckAndLoginReq

data class LoginOTPValidationThroughAPIModel(
    val type:String,
    val mobile:String,
    val country:String,
    val email:String,
    val currClassName:String,
    val showMask:Boolean?=false,
    val requestObject: EligibilityCheckAndLoginReq
)
