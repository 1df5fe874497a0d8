/*
 * Holds a status id and CasItem list, serializable both by kotlinx and java.io via alias.
 */
package com.belvavex.clp_revamp.modules.login.models

import java.io.Serializable

import kotlinx.serialization.Serializable as KotlinSerializable

@KotlinSerializable
data class PreConsolidateDataModel(
    var idStatus: String? = "",
    var caList: List<CasItem>? = listOf()
): Serializable
