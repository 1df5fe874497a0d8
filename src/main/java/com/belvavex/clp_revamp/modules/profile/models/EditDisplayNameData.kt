/*
 * Serializable holder pairing nullable profile data with a mutable isPosted flag.
 */
package com.belvavex.clp_revamp.modules.profile.models

import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import kotlinx.serialization.Serializable

@Serializable
data class EditDisplayNameData(
    var data: ProfileDataModel?,
    var isPosted: Boolean)
