/*
 * Holds a user's profile as a serializable data class, plus one extension that writes its
 * consolidation flag on an existing instance.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization can decode a payload
 * that omits any key, and null means absent rather than false or empty.
 */
@Serializable
data class ProfileDataModel(
    var uid:String? = null,
    var fullName:String? = null,
    var firstName:String? = null,
    var prefix:String? = null,
    var phoneIdVerified:Boolean? = null,
    var emailVerified:Boolean? = null,
    var externalIds:List<ExternalIds>? = null,
    var email:List<EmailEntity>? = null,
    var phoneId:String? = null,
    var caList:List<CasItem>? = null,
    var nickName:String? = null,
    var userName:String? = null,
    var idVerifiedStatus:String? = null,
    var idNumber:String? = null,
    var customFields:CustomFieldsModel? = null,
    var idType:String? = null,
    var firstLogin:Boolean? = null,
    var canConsolidated:Boolean? = null,
    var identities:List<IdentitiesModel>? = null,
    var parentAccountFlag:String? = null,
    var idName:String? = null,
    var provider:String? = null
)

/** The consolidation-check result as the express-login step stores it on the profile. */
fun ProfileDataModel.setCanConsolidated(value: Boolean?) {
    /**
     * Mutates the receiver in place, and passing null clears a stored result.
     */
    canConsolidated = value
}
