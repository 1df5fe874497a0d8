/*
 * Serializable data holder carrying one nullable, mutable language string.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupBillLanguageModel (
    var language: String?
)
