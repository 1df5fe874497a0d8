/*
 * Two-argument merge function. Two maps whose keys pass MapFormatter.hasValidKeys are deep-merged
 * through MapFormatter, falling back to the second map on an exception. Any other pair yields the
 * second value, except when appendLists is set.
 */
package app.merge

class DeepMergeFunction(private val appendLists: Boolean) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        if (p1 is Map<*, *> && p2 is Map<*, *>) {
            if (MapFormatter.hasValidKeys(p1.keys) && MapFormatter.hasValidKeys(p2.keys)) {
                // Falls back to the second map when merging fails
                try {
                    MapFormatter.deepMerge(p1, p2, appendLists)
                } catch (e: Exception) {
                    p2
                }
            } else {
                p2
            }
        } else if (appendLists) {
            when {
                p1 is Collection<*> && p2 is Collection<*> -> CombinedCollection(p1, p2)
                else -> p1
            }
        } else {
            p2
        }
}
