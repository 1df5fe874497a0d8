/*
 * Models a serializable reply with a code, message and a required Boolean result.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class SubmitVerifyIdResponse(
    var code:Int,
    var message:String,
    var data:Boolean

)
