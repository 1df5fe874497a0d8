/*
 * Wraps a named event with an optional payload of any type; the payload stays mutable and can be
 * set after construction, and the class works with both Java serialization and
 * kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.login.models

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class TriggerEventCommonModel<T>(
    val eventName: String,
    var payload: T? = null
) : Serializable
