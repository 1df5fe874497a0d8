/*
 * Serializable link data whose href and target default to empty strings when absent.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class JsonContentDataModel(
    val href: String = "",
    val target: String = ""
)
