/*
 * Serializable verification data with an optional first status and a reassignable method list.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSVerficationModel(
    val firstStatus:String? = null,
    var verificationMethod :List<String>? = null,
)
