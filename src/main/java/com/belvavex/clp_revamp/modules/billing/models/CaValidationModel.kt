/*
 * Serializable code and message pair; both default to null, so either may be left out of the
 * input.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class CaValidationModel(
    var code: Int? = null,
    var message: String? = null
)
