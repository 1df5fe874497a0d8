/*
 * Holds the two account type codes, "NRT" and "RT", as compile-time string constants.
 */
package com.belvavex.clp_revamp.modules.common

object AccountType {
  const val NRT = "NRT"
  const val RT = "RT"
}
