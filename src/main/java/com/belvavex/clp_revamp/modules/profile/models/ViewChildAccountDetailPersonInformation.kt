/*
 * Serializable model for a child account's login and contact details; every property is nullable
 * and defaults to null, so keys missing from the JSON decode as null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ViewChildAccountDetailPersonInformation(
    var loginName: String? = null,
    @SerialName("password") var pazzword: String? = null,
    @SerialName("landlineNumber") var phoneNumber: String? = null,
    var companyPhoneNumber:String? = null,
    var emailAddress: String? = null,
    var postalAddress: String? = null,
    var billLanguage: String? = null
)
