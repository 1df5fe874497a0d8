/*
 * Mirrors the CA response envelope, but its optional data holds RegisterValidateIDDataModel and
 * decodes to null when that key is absent.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
data class RegisterValidateIDResponse (
    val code: Int,
    val message: String,
    val data: RegisterValidateIDDataModel? = null,
)
