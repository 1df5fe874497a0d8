/*
 * Short lowercase region codes, plus a full-name fallback held in Other.
 */
package com.belvavex.clp_revamp.modules.common

object RegionMapping {
    const val HongKong: String = "hk"

    const val Kowloon: String = "kl"

    const val Newterritories: String = "nt"

    const val Other: String = "Hong Kong Island"
}
