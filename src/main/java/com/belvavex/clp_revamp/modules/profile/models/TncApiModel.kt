/*
 * Serializable wrapper holding an optional TncApiDataModel; an absent data key decodes as null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class TncApiModel (
	val data: TncApiDataModel? = null
)
