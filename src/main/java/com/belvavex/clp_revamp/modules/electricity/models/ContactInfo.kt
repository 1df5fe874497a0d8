/*
 * Holds one grouping of contact values: a type label, an integer sort key and a list of strings,
 * serializable by both kotlinx and Java serialization.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(
    val contactType: String,
    val contactSort: Int,
    val contactInfo: List<String>
) : java.io.Serializable
