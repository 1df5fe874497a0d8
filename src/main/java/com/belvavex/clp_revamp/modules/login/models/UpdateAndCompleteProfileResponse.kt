package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * data is the updated profile.
 */
@Serializable
data class UpdateAndCompleteProfileResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: UpdateAndCompleteProfileData? = null
)
