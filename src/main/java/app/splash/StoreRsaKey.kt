package app.splash

import com.belvavex.clp_revamp.modules.login.models.GetRSAKeyResponse
import io.reactivex.Notification

/**
 * Lambda class for storing rsa key response
 */
internal class StoreRsaKey(private val splashFlow: SplashViewModel) : (Notification<GetRSAKeyResponse>) -> Unit {

    override fun invoke(it: Notification<GetRSAKeyResponse>) {
        // Only the response's data field is forwarded; a failed request or a missing key stores
        // nothing.
        it.value?.data?.let { key -> splashFlow.output.rsaKey.accept(key) }
    }
}
