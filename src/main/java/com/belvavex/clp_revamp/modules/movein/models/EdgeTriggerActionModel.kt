/*
 * Bundles a move address, an edge code, an outstanding amount and the language and user-info
 * services into one immutable value.
 */
package com.belvavex.clp_revamp.modules.movein.models

import app.api.UserInfoService2
import movein.flow.MoveAddress
import app.common.language.LanguageManager

data class EdgeTriggerActionModel(
    val moveAddress: MoveAddress,
    val edgeCode: Int,
    val outstandingAmount: String,
    val languageManager: LanguageManager,
    val userInfoService: UserInfoService2
)
