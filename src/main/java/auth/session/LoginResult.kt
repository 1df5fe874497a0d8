/*
 * Carries a login outcome. Java callers may omit authenticationToken, which then defaults to null.
 */
package auth.session

import Y2.a_2
import Y2.j

data class LoginResult @JvmOverloads constructor(
    val accessToken: a_2,
    val authenticationToken: j? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
