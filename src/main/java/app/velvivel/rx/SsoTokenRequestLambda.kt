package app.velvivel.rx

import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.belvavex.clp_revamp.modules.velvivel.models.VelvivelSSOTokenResponse
import io.reactivex.Observable

/** Requests the SSO token of the account for the system the menu id names. */
class SsoTokenRequestLambda(
    private val menuId: String,
    private val caNumber: String,
    private val presenter: SsoPresenter,
    private val kind: Int
) : (Int) -> Observable<VelvivelSSOTokenResponse> {
    override fun invoke(seed: Int): Observable<VelvivelSSOTokenResponse> =
        presenter.apiServiceV2.getVelvivelSsoToken(Bodys.VelvivelSSOTokenReq(caNumber, menuId))
}
