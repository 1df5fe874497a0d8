/*
 * Wraps optional lists of BPAddServiceModel and ContactInfo; contactInfoIsMatch has no default, so
 * kotlinx decoding requires it.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

@Serializable
data class DataModel(val bpList: List<BPAddServiceModel>? = null,
                     val contactInfoIsMatch: Boolean,
                     val contactInfo: List<ContactInfo>? = null):java.io.Serializable
