package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key is required when decoding.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateAfterRegistrationRequest")
data class UpdateAfterRegistrationRequest(
    val phone:String,
    val email:String,
    val type:String,
    val accessToken:String,
    val title:String,
    val firstname:String
)
