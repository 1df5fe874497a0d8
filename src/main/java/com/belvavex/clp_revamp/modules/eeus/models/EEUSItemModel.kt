/*
 * Holds a mutable label and value pair, serializable by kotlinx and Java.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class EEUSItemModel(
    var label: String,
    var value: String
): JavaSerializable
