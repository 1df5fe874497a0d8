package app.json

import com.google.gson.Gson

/** Converts objects to and from JSON text (Gson). */
class JsonConverter {
    private val gson = Gson()

    fun toJson(value: Any): String = gson.toJson(value)

    fun <T> fromJson(type: Class<T>, json: String): T = gson.fromJson(json, type)
}
