/*
 * Gson-mapped holder for one string field read from the "original" key.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class Datastream (

    @SerializedName("original")
    val original: String
)
