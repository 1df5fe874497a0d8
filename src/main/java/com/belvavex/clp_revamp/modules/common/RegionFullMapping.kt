/*
 * Upper-case full region names, each matching a code in RegionMapping.
 */
package com.belvavex.clp_revamp.modules.common

object RegionFullMapping {
    const val HongKong: String = "HONG KONG"

    const val Kowloon: String = "KOWLOON"

    const val Newterritories: String = "NEW TERRITORIES"
}
