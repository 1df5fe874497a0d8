/*
 * Serializable holder for one reference ID string, which stays reassignable after decoding.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class ReferenceIdModel(
    var referenceId: String
)
