/*
 * Holds one user profile record that kotlinx.serialization can encode and decode, and that Java
 * object serialization can also write.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts input that leaves out any
 * field. Because all are var, equals and hashCode change when a field is reassigned. Java
 * serialization of an instance also needs EmailModel, CustomFieldsData, ExternalIdsModel and
 * CasItem to be java.io.Serializable.
 */
@Serializable
data class ProfileData(
    var created: String? = null,
    var createdDate: String? = null,
    var email: List<EmailModel>? = null,
    var firstLogin: Boolean? = null,
    var firstName: String? = null,
    var fullName: String? = null,
    var id: String? = null,
    var lastLoginDate: String? = null,
    var lastName: String? = null,
    var lrUserID: String? = null,
    var middleName: String? = null,
    var modifiedDate: String? = null,
    var nickName: String? = null,
    var prefix: String? = null,
    var profileModifiedDate: String? = null,
    var profileName: String? = null,
    var suffix: String? = null,
    var timeZone: String? = null,
    var updatedTime: String? = null,
    var verified: String? = null,
    var customFields: CustomFieldsData? = null,
    var emailVerified: Boolean? = null,
    var externalIds: List<ExternalIdsModel>? = null,
    var isActive: Boolean? = null,
    var isDeleted: Boolean? = null,
    var phoneId: String? = null,
    var phoneIdVerified: Boolean? = null,
    var uid: String? = null,
    var userName: String? = null,
    var idNumber: String? = null,
    var idType: String? = null,
    var idVerifiedStatus: String? = null,
    var caList: List<CasItem>? = null
) : java.io.Serializable
