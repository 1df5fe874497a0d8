/*
 * Recursively copies a map of event parameters into an Android Bundle for APIs that accept
 * Bundles.
 */
package app.tracking

import android.os.Bundle

class MapBundleConverter {
    companion object {
        /**
         * Converts map <String,Any?> to android.os.Bundle
         */
        fun toBundle(eventParams: Map<*, *>?): Bundle {
            val bundle = Bundle()
            // Only String, Double, Float, Short, Long and nested Map values are kept; others,
            // including Int, Boolean and null, are skipped. Nested maps become child bundles. A
            // key that is not a String throws ClassCastException.
            eventParams?.forEach { map ->
                when(map.value){
                    is String -> bundle.putString(map.key as String?, map.value as String)
                    is Double -> bundle.putDouble(map.key as String?, map.value as Double)
                    is Float -> bundle.putFloat(map.key as String?, map.value as Float)
                    is Short -> bundle.putShort(map.key as String?, map.value as Short)
                    is Long -> bundle.putLong(map.key as String?, map.value as Long)
                    is Map<*, *> -> (map.value as? Map<*, *>)?.let { innerMap -> bundle.putBundle(map.key as String?, toBundle(innerMap)) }
                }
            }
            return bundle
        }
    }
}
