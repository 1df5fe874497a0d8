/*
 * Service status strings, ca and Moveout, which differ in case style.
 */
package com.belvavex.clp_revamp.modules.common

object MyServiceStatus {
    const val CA = "ca"
    const val MOVE_OUT = "Moveout"
}
