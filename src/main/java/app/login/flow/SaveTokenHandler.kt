/*
 * Stores the access and refresh tokens from a login response through TokenService. Both tokens get
 * the same expiry, converted by DateUtils.convertUtcToHkt, and a time extension is logged only
 * when extendSession is set.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

/** Consumer for saving tokens from login response */
class SaveTokenHandler(
    val owner: AuthRepository,
    val extendSession: Boolean
) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        // The pair's second element must be a RefreshTokenModel; anything else throws
        // ClassCastException before any token is saved.
        val responseData = pair.second as com.belvavex.clp_revamp.modules.login.models.RefreshTokenModel

        // Save access token
        owner.tokenService.saveAccessToken(
            DateUtils.convertUtcToHkt(responseData.expiresIn, "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
            responseData.accessToken
        )
        // Save refresh token
        owner.tokenService.saveRefreshToken(
            DateUtils.convertUtcToHkt(responseData.expiresIn, "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
            responseData.refreshToken
        )
        if (extendSession) {
            ActivityLogUtils.x523TimeExtend()
        }
    }
}
