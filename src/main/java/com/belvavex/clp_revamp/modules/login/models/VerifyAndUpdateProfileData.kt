package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The session that verifyAndUpdateProfile opens, in the keys of LoginResponse.
 */
@Serializable
data class VerifyAndUpdateProfileData(
    @SerialName("Profile")
    var profile: ProfileDataModel? = null,
    @SerialName("access_token")
    var accessToken: String? = null,
    @SerialName("refresh_token")
    var refreshToken: String? = null
)
