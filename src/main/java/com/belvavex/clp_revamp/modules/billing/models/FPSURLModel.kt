/*
 * Serializable model holding one url string, which must be present when decoding.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class FPSURLModel
    (
    var url: String
)
