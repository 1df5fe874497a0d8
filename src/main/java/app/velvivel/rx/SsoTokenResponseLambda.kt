/*
 * Receives fetchSsoToken's response and routes it to the presenter's relays. Only code 200
 * publishes anything, and other codes are dropped.
 */
package app.velvivel.rx

import android.text.TextUtils
import com.belvavex.clp_revamp.modules.velvivel.models.VelvivelSSOTokenResponse

class SsoTokenResponseLambda(
    private val presenter: SsoPresenter,
    private val redirectUri: String,
    private val menuId: String
) : (VelvivelSSOTokenResponse) -> Unit {

    override fun invoke(it: VelvivelSSOTokenResponse) {
        if(it.code == 200) {
            // The model relay gets data only when it is present, but the pair or triple below is
            // still sent, with a null token, when data is missing.
            it.data?.let { data -> presenter.outputs.velvivelSSOTokenModel.accept(data) }
            // TextUtils.isEmpty treats null and "" alike. For example, "" sends Pair(menuId,
            // token), while a link sends Triple(menuId, token, link).
            if (TextUtils.isEmpty(redirectUri)) {
                presenter.outputs.encryptedToken.accept(
                    Pair(
                        menuId,
                        it.data?.encryptedToken
                    )
                )
            } else {
                presenter.outputs.encryptedTokenDealsItem.accept(
                    Triple(
                        menuId,
                        it.data?.encryptedToken,
                        redirectUri
                    )
                )
            }
        }
    }
}
