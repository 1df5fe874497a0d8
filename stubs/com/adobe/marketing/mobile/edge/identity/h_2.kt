// Stand-in for the Adobe Experience Platform Edge Identity SDK's identity properties (shrunk to com.adobe.marketing.mobile.edge.identity.h_2).
package com.adobe.marketing.mobile.edge.identity

/** The identities of this install: the ECID and any others, by namespace. */
class h_2 @JvmOverloads constructor(
    val ecid: String? = null,
    val identities: Map<String, String> = emptyMap()
) {
    /** The XDM identity map; an empty one is returned only when allowEmpty is true. */
    fun g(allowEmpty: Boolean): Map<String, Any?> {
        val identityMap = LinkedHashMap<String, Any?>()
        if (ecid != null) {
            identityMap["ECID"] = listOf(mapOf("id" to ecid, "authenticatedState" to "ambiguous", "primary" to false))
        }
        for ((namespace, id) in identities) {
            identityMap[namespace] = listOf(mapOf("id" to id, "authenticatedState" to "ambiguous", "primary" to false))
        }
        return if (identityMap.isEmpty() && !allowEmpty) emptyMap() else mapOf("identityMap" to identityMap)
    }
}
