/*
 * Serializable wrapper whose caList stays null when the field is absent.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

@Serializable
data class CaList(
    var caList: List<CasItem>? = null
)
