/*
 * Holds one record decoded with kotlinx.serialization. Each upper-case wire key maps to a property
 * through @SerialName. The four LASTYR_ keys mirror BELNR, BEGABRPE, ENDABRPE and TOT_KWH for the
 * current record.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails if any key is missing or null. SEQ
 * decodes as a Long and every other field stays a String.
 */
@Serializable
data class ConsumptionBillData(
    @SerialName("O_RESULT")
    val oResult: String,
    @SerialName("VKONT")
    val vkont: String,
    @SerialName("SEQ")
    val seq: Long,
    @SerialName("BELNR")
    val belnr: String,
    @SerialName("PERIOD_LABEL")
    val periodLabel: String,
    @SerialName("BEGABRPE")
    val begabrpe: String,
    @SerialName("ENDABRPE")
    val endabrpe: String,
    @SerialName("TOT_KWH")
    val totKwh: String,
    @SerialName("LASTYR_BELNR")
    val lastyrBelnr: String,
    @SerialName("LASTYR_BEGABRPE")
    val lastyrBegabrpe: String,
    @SerialName("LASTYR_ENDABRPE")
    val lastyrEndabrpe: String,
    @SerialName("LASTYR_TOT_KWH")
    val lastyrTotKwh: String,
    @SerialName("TEMP")
    val temp: String,
    @SerialName("HUM")
    val hum: String
)
