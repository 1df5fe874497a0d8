/*
 * Serializable response envelope holding a nullable numeric code, message and profile data.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAndUpdateProfileResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: VerifyAndUpdateProfileData? = null
)
