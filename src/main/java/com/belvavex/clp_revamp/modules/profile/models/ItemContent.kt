/*
 * Serializable holder for optional HTML; a missing html field decodes as null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ItemContent(
    var html:String?=null
)
