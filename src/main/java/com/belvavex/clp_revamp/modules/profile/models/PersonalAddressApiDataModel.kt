/*
 * Holds one address as decoded by kotlinx.serialization, mapping capitalized JSON keys such as
 * "HouseNo" onto mutable string properties, with validity dates kept as unparsed text.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to "", so a missing key decodes as "" rather than failing; unless the
 * Json instance sets encodeDefaults, fields still equal to "" are left out when encoding.
 */
@Serializable
data class PersonalAddressApiDataModel(
    @SerialName("Country") var country: String = "",
    @SerialName("Floor") var floor: String = "",
    @SerialName("Street") var street: String = "",
    @SerialName("Street2") var street2: String = "",
    @SerialName("Street3") var street3: String = "",
    @SerialName("Region") var region: String = "",
    @SerialName("CompanyName") var companyName: String = "",
    @SerialName("District") var district: String = "",
    @SerialName("ValidFromDate") var validFromDate: String = "",
    @SerialName("ValidToDate") var validToDate: String = "",
    @SerialName("RoomNo") var roomNo: String = "",
    @SerialName("City") var city: String = "",
    @SerialName("HouseNo") var houseNo: String = ""
)
