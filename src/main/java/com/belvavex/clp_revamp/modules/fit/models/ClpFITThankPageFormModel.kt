/*
 * Describes the nested JSON shape of a thank-you page, decoded with kotlinx.serialization from
 * root, through data and fitThankPageModelList, down to a list of items holding page texts, link
 * URLs and two optional image objects.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The root and both wrapper levels declare no defaults, so a missing key there fails decoding.
 */
@Serializable
@Keep
class ClpFITThankPageFormModel(
    val data: Data
) {
    @Serializable
    @Keep
    data class Data(
        val fitThankPageModelList: FitThankPageModelList
    ) {
        @Serializable
        @Keep
        data class FitThankPageModelList(
            val items: List<Item>
        ) {
            /**
             * Every string defaults to empty and both image objects to null, so missing item keys
             * still decode.
             */
            @Serializable
            @Keep
            data class Item(
                val appNum: String = "",
                val residentialText: String = "",
                val businessLinkUrl: String = "",
                val appTipsAndNumber: String = "",
                val pageTitle: String = "",
                val backButtonText: String = "",
                val businessText: String = "",
                val residentialLinkUrl: String = "",
                val purchasingErc: String = "",
                val ebillLinkUrl: String = "",
                val imageUrl: ImageUrlItem? = null,
                val ebillImage: EbillImageItem? = null
            ){
                /**
                 * Maps the JSON key "_path" to path.
                 */
                @Serializable
                @Keep
                data class ImageUrlItem(
                    @SerialName("_path")
                    val path: String = ""
                )
                /**
                 * Has the same "_path" shape as ImageUrlItem but is a separate type.
                 */
                @Serializable
                @Keep
                data class EbillImageItem(
                    @SerialName("_path")
                    val path: String = ""
                )
            }
        }
    }
}
