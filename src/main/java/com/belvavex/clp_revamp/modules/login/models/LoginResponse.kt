/*
 * Holds a decoded login reply; every field is nullable with a null default, so missing JSON keys
 * still decode.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Profile, the two tokens and expires_in use JSON keys that differ from their property names.
 */
@Serializable
data class LoginResponse (
    @SerialName("Profile")
    var profile           :ProfileDataModel? = null,
    @SerialName("access_token")
    var accessToken       :String? = null,
    @SerialName("refresh_token")
    var refreshToken      :String? = null,
    @SerialName("expires_in")
    var expiresIn         :String? = null,
    var email:String?=null,
    var phone:String?=null,
    var username          :String? = null

)
