/*
 * Wraps the JSON "__deferred" object, decoding its content as a Deferred value.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IREpTransID(
    @SerialName("__deferred")
    val deferred: Deferred
)
