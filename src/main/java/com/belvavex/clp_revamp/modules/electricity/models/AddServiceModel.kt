package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

/**
 * Also java.io.Serializable for Java serialization; every field defaults null, so empty JSON
 * decodes.
 */
@Serializable
data class AddServiceModel(
    val idType: String? = null,
    val idName: String? = null,
    val idNumber: String? = null,
    val sessionId: String? = null,
) : java.io.Serializable {
    /** The id number and name, as the contact page shows them (read-only). */
    val caption: String? get() = idNumber
    val note: String? get() = idName
}
