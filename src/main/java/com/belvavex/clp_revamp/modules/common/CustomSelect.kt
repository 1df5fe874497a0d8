package com.belvavex.clp_revamp.modules.common

object CustomSelect {
  const val CUSTOM_SELECT_OWNER = 0 // Select Owner:I am the property owner
  const val CUSTOM_SELECT_AGENT = 1 // Select Agent:I will appoint an agent
  /**
   * -1 means nothing is chosen yet, outside the 0 and 1 values.
   */
  const val CUSTOM_SELECT_DEFAULT = -1 // No selection
}
