/*
 * Serializable reply made of a numeric code and a message, both of which may be null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class EBillingCheckEmailResponse(val code : Int?, val message : String?)
