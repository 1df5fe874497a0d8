/*
 * Carries five optional contact strings; each defaults to null, so kotlinx decoding tolerates any
 * missing key.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfoModel(
    val mobile: String? = null,
    val landline: String? = null,
    val email: String? = null,
    val sign: String? = null,
    val ranStr: String? = null
)
