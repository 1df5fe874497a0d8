/*
 * Holds the string keys for Android Bundle entries, each value equal to its constant's name. A
 * value stored under one key is read back only with that same constant.
 */
package com.belvavex.clp_revamp.modules.common

/**
 * @Description: bundle data's key
 */
object BundleKey {
  const val IN_VERIFY_PROCESS = "IN_VERIFY_PROCESS"
  const val IDENTITY_STATUS_MODEL = "IDENTITY_STATUS_MODEL"
  const val SERVICE_MODEL = "SERVICE_MODEL"
  const val ACCOUNT_CONSOLIDATION_DATA = "ACCOUNT_CONSOLIDATION_DATA"
  const val BP_ADD_SERVICE_MODEL = "BP_ADD_SERVICE_MODEL"
  const val IDENTITY_MODEL = "IDENTITY_MODEL"
  const val CONTACT_INFO_MODEL = "CONTACT_INFO_MODEL"
}
