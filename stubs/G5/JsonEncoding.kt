package G5

import java.io.Writer
import org.json.JSONObject

/** Stand-in (Firebase JSON encoder internals, shrunk): encoder config - object encoders, value encoders, fallback, ignore nulls. */
class d(@JvmField val a: Map<Class<*>, Any>, @JvmField val b: Map<Class<*>, Any>, @JvmField val c: Any?, @JvmField val d: Boolean)

/** Stand-in (Firebase JSON encoder internals, shrunk): writes one object as JSON to the writer (b); h() ends it. */
class e(@JvmField val b: Writer, a: Map<Class<*>, Any>, b2: Map<Class<*>, Any>, c: Any?, d: Boolean) {
    fun f(value: Any?): e {
        b.write(JSONObject.wrap(value)?.toString() ?: "null")
        return this
    }

    fun h() = b.flush()
}
