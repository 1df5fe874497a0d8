package com.belvavex.clp_revamp.modules.common

/**
 * Description ： use to obtain the path of AEM when accessing the interface
 */
object AEMPath {
  /**
   * Pre-login and post-login pages use separate path values; keep each string exactly as written.
   */
  const val PRE_LOGIN_PAGE = "pre-login-page"
  const val POST_LOGIN_PAGE = "post-login-page"
}
