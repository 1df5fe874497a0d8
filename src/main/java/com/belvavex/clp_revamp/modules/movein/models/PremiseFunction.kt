package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

/**
	描述：楼房用途
*/
@Serializable
data class PremiseFunction(
	var en: String,
	var zh: String,
	var code: String
)
