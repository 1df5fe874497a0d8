/*
 * Serializable holder for an optional extended due date string, defaulting to null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class ExtensionDateSubmitData
    (
    var extendedDueDate: String? = null
)
