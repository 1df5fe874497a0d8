/*
 * Models a response of a code, a message and an optional Data payload, decoded with
 * kotlinx.serialization; @Keep stops code shrinking from renaming or removing these classes and
 * their members.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FITCADetailResponse(
    val code: Int?,
    val data: Data?,
    val message: String?
) {
    /**
     * Every field here is nullable, so the payload can carry any subset of its contact details,
     * dates and nested lists.
     */
    @Serializable
    @Keep
    data class Data(
        val buildTypes: List<BuildType>?,
        val chineseName: String?,
        val contractAccount: String?,
        val email: String?,
        val englishName: String?,
        val faxNo: String?,
        val locationItemBOList: List<LocationItemBO>?,
        val mobileNumber: String?,
        val moveInDate: String?,
        val moveoutDate: String?,
        val rateCategory: String?,
        val telephone: String?,
        val title: String?,
    ) {
        @Serializable
        @Keep
        data class BuildType(
            val descriptionChi: String?,
            val descriptionEng: String?,
            val type: String?
        )

        /**
         * Unlike every other field in these classes, locationDescription is non-nullable, so a
         * null value there makes decoding of the whole response fail.
         */
        @Serializable
        @Keep
        data class LocationItemBO(
            val locationDescription: String,
            val locationID: String?,
            val locationType: String?
        )
    }
}
