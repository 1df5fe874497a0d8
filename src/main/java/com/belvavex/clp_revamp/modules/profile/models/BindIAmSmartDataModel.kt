/*
 * Wraps one optional profile for serialization.
 */
package com.belvavex.clp_revamp.modules.profile.models

import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BindIAmSmartDataModel(
    @SerialName("Profile")
    val profile: ProfileDataModel? = null
)
