/*
 * Holds one serializable record of optional text values, each read from or written to the key
 * given in its serial name. kotlinx.serialization generates the decoder and encoder from the
 * annotated constructor, so a keyed source such as JSON fills the record with no other code
 * involved. Every value is a nullable String, so any caller must handle null for each key the
 * source leaves out.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Item(
	@SerialName("passwordlessloginchoose") val passwordlessloginchoose: String? = null,
	@SerialName("passwordlessloginchoosemethodemail") val passwordlessloginchoosemethodemail: String? = null,
	@SerialName("passwordlesslogindescription") val passwordlesslogindescription: String? = null,
	@SerialName("passwordlessloginenabledmobile") val passwordlessloginenabledmobile: String? = null,
	@SerialName("passwordlessloginexperience") val passwordlessloginexperience: String? = null,
	@SerialName("passwordlessloginswitcheduseemail") val passwordlessloginswitcheduseemail: String? = null,
	@SerialName("passwordlessloginswitcheduseemailormobile") val passwordlessloginswitcheduseemailormobile: String? = null,
	@SerialName("passwordlessloginswitchedusemobile") val passwordlessloginswitchedusemobile: String? = null,
	@SerialName("passwordlessloginterminatedpassworduseemail") val passwordlessloginterminatedpassworduseemail: String? = null,
	@SerialName("passwordlessloginterminatedpasswordusemobile") val passwordlessloginterminatedpasswordusemobile: String? = null,
	@SerialName("passwordlessloginuseemail") val passwordlessloginuseemail: String? = null,
	@SerialName("passwordlessloginuseemailnext") val passwordlessloginuseemailnext: String? = null,
	@SerialName("passwordlessloginuseemailormobile") val passwordlessloginuseemailormobile: String? = null,
	@SerialName("passwordlessloginusemobile") val passwordlessloginusemobile: String? = null,
	@SerialName("passwordlessloginenabledemail") val passwordlessloginenabledemail: String? = null,
	@SerialName("passwordlessloginusemobilenext") val passwordlessloginusemobilenext: String? = null,
	@SerialName("passwordlessloginuseemailormobilebuttonname") val passwordlessloginuseemailormobilebuttonname: String? = null,
	@SerialName("passwordlessloginusemobilebuttonname") val passwordlessloginusemobilebuttonname: String? = null,
	@SerialName("passwordlessloginuseemailbuttonname") val passwordlessloginuseemailbuttonname: String? = null,
	@SerialName("passwordlessloginupdatewayheader") val passwordlessloginupdatewayheader: String? = null,
	@SerialName("passwordlessloginupdateemailheader") val passwordlessloginupdateemailheader: String? = null,
	@SerialName("passwordlessloginupdateemaildescription") val passwordlessloginupdateemaildescription: String? = null,
	@SerialName("passwordlessloginupdatemobileheader") val passwordlessloginupdatemobileheader: String? = null,
	@SerialName("passwordlessloginupdatemobiledescription") val passwordlessloginupdatemobiledescription: String? = null,
	@SerialName("selectoptionsheader") val selectoptionsheader: String? = null,
	@SerialName("forgotusernamehelptext") val forgotusernamehelptext: String? = null,
	@SerialName("forgotusernameotp") val forgotusernameotp: String? = null,
	@SerialName("passwordlesswebview") val passwordlesswebview: String? = null
)
