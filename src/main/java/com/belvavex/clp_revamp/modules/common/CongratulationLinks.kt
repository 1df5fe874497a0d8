/*
 * Holds English and Chinese URL fragment suffixes that point to anchors in the Power Connect terms
 * and conditions.
 */
package com.belvavex.clp_revamp.modules.common

object CongratulationLinks {
  const val POWER_CONNECT_TERMS_AND_CONDITIONS_SUFFIX_EN = "#toggles-level1-851258be4f-item-939afdb660"
  const val POWER_CONNECT_TERMS_AND_CONDITIONS_SUFFIX_ZH = "#toggles-level1-4f84988344-item-d7605dba1f"
}
