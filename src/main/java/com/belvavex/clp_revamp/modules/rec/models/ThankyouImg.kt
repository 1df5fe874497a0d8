/*
 * Serializable image record that keeps its serialized _path field and exposes it read-only through
 * path.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class ThankyouImg(
    val _path: String
) {
    val path: String get() = _path
}
