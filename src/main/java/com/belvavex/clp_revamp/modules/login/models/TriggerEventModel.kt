/*
 * Bundles a named event with optional account consolidation items and a profile; loginInsteadType
 * has no default, so every constructor call must pass it, even as null.
 */
package com.belvavex.clp_revamp.modules.login.models

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class TriggerEventModel(
    val eventName: String,
    var accountConsolidationData: List<CasItem>? = null,
    var profileModel: ProfileModel? = null,
    var loginInsteadType: String?
) : Serializable
