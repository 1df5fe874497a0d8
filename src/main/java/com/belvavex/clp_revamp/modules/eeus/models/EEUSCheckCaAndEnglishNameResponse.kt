/*
 * Wraps a nullable code, message and EEUSVerficationModel payload for kotlinx serialization.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSCheckCaAndEnglishNameResponse(
    val code: Int? = null,
    val data: EEUSVerficationModel? = null,
    val message: String? = null
)
