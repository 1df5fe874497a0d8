/*
 * Application package names for the production, UAT and SIT builds.
 */
package com.belvavex.clp_revamp.modules.common

object PACKAGE {
    const val PROD_PACKAGE_NAME = "com.cherrypicks.clp"
    const val UAT_PACKAGE_NAME = "com.clphk.uat"
    const val SIT_PACKAGE_NAME = "com.clphk.sit"
}
