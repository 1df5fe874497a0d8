/*
 * Carries one letter entry decoded from JSON: application number, creation time, location in
 * English and Chinese, type, link and folder path.
 */
package com.belvavex.clp_revamp.modules.fit.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FitLetterItemLettersData(
    @SerialName("applicationNumber")
    val applicationNumber: String? = null,
    @SerialName("creationDateTime")
    val creationDateTime: String? = null,
    @SerialName("locationEnglish")
    val locationEnglish: String? = null,
    @SerialName("locationChinese")
    val locationChinese: String? = null,
    @SerialName("letterType")
    val letterType: String? = null,
    @SerialName("linkOfLetter")
    val linkOfLetter: String? = null,
    @SerialName("folderPath")
    val folderPath: String? = null,
    val fileName: String? = null,
    val site: String? = null
)
