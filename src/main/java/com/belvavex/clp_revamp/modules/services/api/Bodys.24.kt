package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {

	@Serializable
	data class LoginOtpVerifyRequestBody(
		val phone: String,
		val email: String,
		var type: String,
		val otp: String
	)

	@Serializable
	data class LoginByIdReqBody(
		val username: String?,
		val password: String,
		val from: String
	)

	/**
	 * Serialized under the capitalised key "Content".
	 */
	@Serializable
	data class Log(@SerialName("Content") val content: String)

	/**
	 * Fields left at their empty-string defaults are omitted from output unless the Json instance
	 * enables encodeDefaults.
	 */
	@Serializable
	data class LetterListReq(
		val contractAccount: String? = "",
		val applicationNumber: String? = "",
		val searchMonth: String? = ""
	)


}
