/*
 * Holds a serializable response whose single field, data, is a DataModel.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class ClpCheckAppVersionModel (
    val data: DataModel
)
