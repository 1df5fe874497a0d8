/*
 * Holds billing contact fields, each defaulting to an empty string, and can be serialized by both
 * kotlinx.serialization and Java serialization.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfoModel(
    var name: String = "",
    var mobile: String = "",
    var email: String = "",
    var confirmEmail: String =""
) : java.io.Serializable
