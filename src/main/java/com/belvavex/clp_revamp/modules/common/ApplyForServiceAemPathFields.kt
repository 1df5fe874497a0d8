package com.belvavex.clp_revamp.modules.common

/**
 * Hyphenated segments, distinct from the "-page" values in AEMPath.
 */
object ApplyForServiceAemPathFields {
  /**
   * apply for service post login page
   */
  const val POST_LOGIN = "post-login"

  /**
   * apply for service pre login page
   */
  const val PRE_LOGIN = "pre-login"
}
