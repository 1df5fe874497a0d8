/*
 * Holds an action string and the key under which a URL is passed.
 */
package com.belvavex.clp_revamp.modules.common

object FPSFields {
    const val FPS_ACTION: String = "hk.com.hkicl"

    const val FPS_PARAMS_KEY: String = "url"
}
