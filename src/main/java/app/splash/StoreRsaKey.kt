package app.splash

import com.belvavex.clp_revamp.modules.login.models.GetRSAKeyResponse

/**
 * Lambda class for storing rsa key response
 */
internal class StoreRsaKey(private val splashFlow: SplashViewModel) : (GetRSAKeyResponse) -> Unit {

    override fun invoke(it: GetRSAKeyResponse) {
        // Only the response's data field is forwarded.
        splashFlow.output.rsaKeyRelay.accept(it.data)
    }
}
