/*
 * Holds one user profile record as a flat set of nullable, mutable fields, including nested email,
 * external-ID and custom-field objects, for reading from and writing to JSON.
 */
package com.belvavex.clp_revamp.modules.login.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class UpdateAndCompleteProfileData(

    @SerializedName("created")
    var created : String? = null,
    @SerializedName("createdDate")
    var createdDate : String? = null,
    @SerializedName("email")
    var email : List<EmailModel>? = null,
    @SerializedName("firstLogin")
    var firstLogin : Boolean? = null,
    @SerializedName("firstName")
    var firstName : String? = null,
    @SerializedName("fullName")
    var fullName : String? = null,
    @SerializedName("id")
    var id : String? = null,
    @SerializedName("lastLoginDate")
    var lastLoginDate : String? = null,
    @SerializedName("lastName")
    var lastName : String? = null,
    @SerializedName("lrUserID")
    var lrUserID : String? = null,
    @SerializedName("middleName")
    var middleName : String? = null,
    @SerializedName("modifiedDate")
    var modifiedDate : String? = null,
    @SerializedName("nickName")
    var nickName : String? = null,
    @SerializedName("prefix")
    var prefix : String? = null,
    @SerializedName("profileModifiedDate")
    var profileModifiedDate : String? = null,
    @SerializedName("profileName")
    var profileName : String? = null,
    @SerializedName("suffix")
    var suffix : String? = null,
    @SerializedName("timeZone")
    var timeZone : String? = null,
    @SerializedName("updatedTime")
    var updatedTime : String? = null,
    @SerializedName("verified")
    var verified : String? = null,
    @SerializedName("customFields")
    var customFields: CustomFieldsData? = null,
    @SerializedName("emailVerified")
    var emailVerified: Boolean? = null,
    @SerializedName("externalIds")
    var externalIds: List<ExternalIdsModel>? = null,
    @SerializedName("isActive")
    var isActive: Boolean? = null,
    @SerializedName("isDeleted")
    var isDeleted: Boolean? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("passwordExpirationDate")
    var passwordExpirationDate: String? = null,
    @SerializedName("phoneId")
    var phoneId: String? = null,
    @SerializedName("phoneIdVerified")
    var phoneIdVerified: Boolean? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("userName")
    var userName: String? = null,
    @SerializedName("idNumber")
    var idNumber: String? = null,
    @SerializedName("idType")
    var idType: String? = null,
    @SerializedName("idVerifiedStatus")
    var idVerifiedStatus: String? = null

) : Serializable
