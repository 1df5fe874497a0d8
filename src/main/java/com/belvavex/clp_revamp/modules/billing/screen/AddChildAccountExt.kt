package com.belvavex.clp_revamp.modules.billing.screen

import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.common.utils.ValidationResult

/** The profile's login phone id ("" without a profile). */
internal fun UserInfoService2.getPhoneNumber(): String = profile?.phoneId.orEmpty()

internal fun String.isValidMobile(): ValidationResult = com.belvavex.clp_revamp.modules.common.utils.isValidMobile(this)
