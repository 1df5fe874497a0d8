/*
 * Holds an AEM post-login content path prefix and a "services" path segment as compile-time string
 * constants.
 */
package com.belvavex.clp_revamp.modules.common

object AemInternalUrlFields {
  const val AEM_INTERNAL_URL_FLAG = "/content/clphk-postlogin/language-masters"
  const val AEM_INTERNAL_SERVICES_PATH = "services"
}
