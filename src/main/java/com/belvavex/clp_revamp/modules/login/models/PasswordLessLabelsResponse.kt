/*
 * Wraps PasswordLessLabelsModel; a missing data key deserializes to an empty default model.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class PasswordLessLabelsResponse(
    val data: PasswordLessLabelsModel? = PasswordLessLabelsModel()
)
