/*
 * Carries one dropdown option, read from the JSON keys label, type, value and order.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * Every field defaults to null, so absent keys decode as null.
 */
@kotlinx.serialization.Serializable
data class DropdownOptionsItemModel(
    @SerialName("label")
    var label:String? = null,
    @SerialName("type")
    var type:String? = null,
    @SerialName("value")
    var value:String? = null,
    @SerialName("order")
    var order:Int? = null
): Serializable
