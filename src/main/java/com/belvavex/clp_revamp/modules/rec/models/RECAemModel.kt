/*
 * Serializable wrapper with a required data field, so decoding fails without it.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class RECAemModel(
    val data: DataModel
)
