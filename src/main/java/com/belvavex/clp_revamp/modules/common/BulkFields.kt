package com.belvavex.clp_revamp.modules.common

/**
 * Track whether the accounts are bulk accounts or not
 */
object BulkFields {
  /**
   * determine is a item is of bulk type
   */
  const val BULK_TYPE = "Bulk"

  /**
   * determine is a item is of non-bulk type
   */
  const val NON_BULK_TYPE = "NonBulk"
}
