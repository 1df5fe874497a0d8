/*
 * Serializable response with an optional code and message, plus a prompt list that defaults to
 * empty.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class GetPromptInfoResponse(
    var code:Int?=null,
    var message:String?=null,
    var data:List<PromptListModel> = listOf(),
)
