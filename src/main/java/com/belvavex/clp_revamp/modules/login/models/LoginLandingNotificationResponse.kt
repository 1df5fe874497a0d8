/*
 * Maps a nested JSON response down to an optional passwordless notification item, annotated for
 * both Gson and kotlinx.serialization, with each nesting level nullable so an absent level reads
 * as null.
 */
package com.belvavex.clp_revamp.modules.login.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LoginLandingNotificationResponse(@SerializedName("data") val data: Data? = null) {
    @Serializable
    data class Data(
        @SerializedName("passwordlessNotificationByPath")
        val passwordlessNotificationByPath: PasswordlessNotificationByPath? = null
    )

    @Serializable
    data class PasswordlessNotificationByPath(@SerializedName("item") val item: Item? = null)

    /**
     * The constructor default for enable is false, while content defaults to null.
     */
    @Serializable
    data class Item(
        @SerializedName("content") val content: String? = null,
        @SerializedName("enable") val enable: Boolean? = false
    )
}
