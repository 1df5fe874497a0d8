/*
 * Carries one prompt entry through kotlinx.serialization as a mutable data class.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class PromptListModel(
    var id: Int? = null,
    var pageCode: String? = null,
    var promptCode: String? = null,
    var triggerChannel: String? = null,
    var triggerScope: String? = null,
    var triggerTime: Int? = null,
    var canTrigger: Boolean? = null,
    var createAt: String? = null

)
