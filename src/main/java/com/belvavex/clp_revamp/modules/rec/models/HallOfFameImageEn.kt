/*
 * Serializable model holding one image path string in its non-null _path field.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameImageEn(
    val _path: String
)
