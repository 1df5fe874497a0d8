/*
 * Handles a Velvivel SSO token response. On code 200 it publishes the token model and then a (menu
 * id, redirect URI, encrypted token) triple on the owner's relays. Any other code publishes
 * nothing.
 */
package melvenor

import com.belvavex.clp_revamp.modules.velvivel.models.VelvivelSSOTokenResponse
import kotlin.jvm.internal.Lambda

class SsoTokenResponseLambda(
    private val owner: VelvivelPointsInteractor,
    private val redirectUri: String,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as VelvivelSSOTokenResponse
        if (response.code == 200) {
            val interactor = owner
            val tokenModelRelay = interactor.streams.velvivelSSOTokenModel
            // `!!` throws if a 200 response has no data, before either relay receives anything.
            val tokenModel = response.data!!
            tokenModelRelay.accept(tokenModel)
            val encryptedTokenRelay = interactor.streams.encryptedToken
            val encryptedToken = tokenModel.encryptedToken
            val uri = redirectUri
            encryptedTokenRelay.accept(kotlin.Triple("VELVIVEL_POINTS_DETAIL_VISIT_STORE", uri, encryptedToken))
        }
    }
}
