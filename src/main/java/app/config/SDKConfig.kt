/*
 * Gson-mapped configuration root that holds a nested Datastream read from "datastream".
 */
package app.config

import com.google.gson.annotations.SerializedName

data class SDKConfig (
    @SerializedName("datastream")
    val datastream: Datastream
)
