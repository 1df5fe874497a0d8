/*
 * Wraps a nullable list of CasItem entries, null by default, for kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class CaListModel(

    var caList: List<CasItem>? = null

)
