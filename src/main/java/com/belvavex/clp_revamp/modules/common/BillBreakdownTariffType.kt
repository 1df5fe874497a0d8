package com.belvavex.clp_revamp.modules.common

/**
 * Defines the tariff types associated with different accounts for bill breakdown.
 */
object BillBreakdownTariffType {

  /**
   * Staff Account Tariff Type
   */
  const val STAFF = "STAFF"

}
