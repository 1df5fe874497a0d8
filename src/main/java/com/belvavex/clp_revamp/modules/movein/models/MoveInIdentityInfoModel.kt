/*
 * Carries an ID type, ID numbers, a name, a mobile number and an email as mutable, nullable
 * strings.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization decodes input that lacks a key.
 */
@Serializable
data class MoveInIdentityInfoModel(
    var idType: String? = null,
    var hkid: String? = null,
    var displayIdNumber: String? = null,
    var hkName: String? = null,
    var mobile: String? = null,
    var email: String? = null
)
