/*
 * Holds the home tab's position, which counts from zero.
 */
package com.belvavex.clp_revamp.modules.common

object HomeTabIndex {
    const val INDEX_HOME: Int = 0
}
