/*
 * Wraps optional registration data with an isPosted flag, both defaulting when absent.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRegisterDataModel(
    val data: ProfileRegisterData? = null,
    val isPosted: Boolean? = false
)
