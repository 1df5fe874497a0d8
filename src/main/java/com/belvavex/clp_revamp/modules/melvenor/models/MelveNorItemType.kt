package com.belvavex.clp_revamp.modules.melvenor.models

/**
 * Describes whether an MelveNor item earns points, burns points or is not point related.
 */
sealed class MelveNorItemType {
    class BurnPoint(val message: String) : MelveNorItemType()
    class EarnPoint(val message: String) : MelveNorItemType()
    /**
     * A plain class, so two NotPointRelated instances never compare equal.
     */
    class NotPointRelated : MelveNorItemType()
}
