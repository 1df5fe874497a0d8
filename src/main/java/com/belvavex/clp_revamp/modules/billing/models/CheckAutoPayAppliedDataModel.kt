/*
 * Serializable wrapper for one nullable Boolean, registered, which has no default value.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckAutoPayAppliedDataModel(
    var registered: Boolean?
)
