/*
 * Serializable holder of account fields for login; every property defaults to null, so keys
 * missing from decoded input stay null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomFieldsModel(
    var isConsolidated: Boolean? = null,
    var canConsolidated: Boolean? = null,
    var primaryBp: String? = null,
    var loginName: String? = null,
    var accountType: String? = null,
    var emailOptional: String? = null,
    var phoneOptional: String? = null
)
