/*
 * Function object setting four JsonBuilder flags to true; JSON_CONFIG holds one shared instance.
 */
package app.json

import json.JsonBuilder

class JsonConfig : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.c = true
        builder.d = true
        builder.k = true
        builder.a = true
    }
    companion object {
        val JSON_CONFIG = JsonConfig()
    }
}
