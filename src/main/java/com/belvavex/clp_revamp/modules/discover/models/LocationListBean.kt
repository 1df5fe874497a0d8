/*
 * Location record with five optional strings that default to null, serializable by both
 * kotlinx.serialization and java.io.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

@Serializable
data class LocationListBean(
    val locationID: String? = null,
    val locationDesc: String? = null,
    val meterNumber: String? = null,
    val meterType: String? = null,
    val reTech: String? = null,
) : java.io.Serializable
