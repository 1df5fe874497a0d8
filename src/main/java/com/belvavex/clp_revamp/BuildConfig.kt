package com.belvavex.clp_revamp

/**
 * Build constants (the Android build generates this class; this build is the release "prod" flavour).
 */
object BuildConfig {
    const val DEBUG = false
    const val FLAVOR = "prod"
}
