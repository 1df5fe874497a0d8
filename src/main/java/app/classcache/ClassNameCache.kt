/*
 * Memoizes each KClass's JVM class name in a concurrent map, computing it on first lookup.
 */
package app.classcache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {
    val classNameCache = ConcurrentHashMap<KClass<*>, String>()

    fun javaName(kc: KClass<*>): String =
        classNameCache.getOrPut(kc) { kc.java.name }
}
