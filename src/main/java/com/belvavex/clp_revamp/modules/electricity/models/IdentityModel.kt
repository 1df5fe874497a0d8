package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to null, except lastFragment, which becomes an empty string.
 */
@Serializable
data class IdentityModel(
    val bp: String? = null,
    val idType: String? = null,
    val idNumber: String? = null,
    val name: String? = null,
    val lastFragment: String = "",
    val sign: String? = null,
    val ranStr: String? = null
) : java.io.Serializable {
    /** The id type, under the name the contact check's step reads it. */
    val mapping: String? get() = idType
}
