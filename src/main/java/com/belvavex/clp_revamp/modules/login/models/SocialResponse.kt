/*
 * Models a serializable reply with a status code, message, and a login payload that may be absent,
 * defaulting to null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class SocialResponse(
    var code:Int,
    var message:String,
    var data:LoginResponse? =null
)
