/*
 * Holds login custom fields, each nullable and defaulting to null so absent JSON keys decode, and
 * also supports Java serialization.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomFieldsData(
    var emailOptional: String? = null,
    var isConsolidated: Boolean? = null,
    var phoneOptional: String? = null,
    var primaryBp: String? = null,
    var loginName: String? = null,
    var accountType: String? = null,
) : java.io.Serializable
