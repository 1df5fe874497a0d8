/*
 * Holds optional ca, email and acctName strings; each defaults to null when absent.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSCAModel(
    val ca: String? = null,
    val email: String? = null,
    val acctName: String? = null
)
