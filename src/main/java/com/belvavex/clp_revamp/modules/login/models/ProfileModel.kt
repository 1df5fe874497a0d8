package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Capitalized JSON keys map to the first six fields; every field has a default, so absent keys
 * decode without error.
 */
@Serializable
data class ProfileModel(
    @SerialName("Title")
    var title: String? = "",
    @SerialName("Name")
    var name: String? = "",
    @SerialName("CountryCode")
    var countryCode: String? = "",
    @SerialName("Mobile")
    var mobile: String? = "",
    @SerialName("Email")
    var email: String? = "",
    @SerialName("HkId")
    val hkId: String? = "",
    var type: String? = "",
    var deliverId: String? = "",
    var deliverValue: String? = "",
    var isUpdate: Boolean = false,
    var disableEdit: String? = "",
    var registerType: String? = ""
) : java.io.Serializable {
    // The names the express-login step builds it with: salutation, first name, phone number, the OTP medium (email)
    // and the request type.
    constructor(prefix: String, firstName: String, countryCode: String, phoneNo: String, otpMedium: String?, requestType: String? = "") :
        this(title = prefix, name = firstName, countryCode = countryCode, mobile = phoneNo, email = otpMedium, type = requestType)
}
