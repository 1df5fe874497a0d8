/*
 * Maps a submit reply's JSON, via kotlinx.serialization, into a status code, a message and a
 * nested reference-number object.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FITSubmitResponse(
    @SerialName("code")
    val code: Int? = null,
    @SerialName("data")
    val data: Data? = null,
    @SerialName("message")
    val message: String? = ""
) {
    /**
     * A missing key gives an empty applicationRefNo, while an explicit JSON null gives null.
     */
    @Serializable
    @Keep
    data class Data(
        @SerialName("applicationRefNo")
        val applicationRefNo: String? = ""
    )
}
