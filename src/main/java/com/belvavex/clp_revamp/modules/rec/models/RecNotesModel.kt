/*
 * Serializable notes payload holding HTML text in one field.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class RecNotesModel(
    val html: String
) {
    /**
     * Getter with no backing field, so it is not serialized.
     */
    val content: String get() = html
}
