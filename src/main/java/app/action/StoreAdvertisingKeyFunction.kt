/*
 * Forwards the first splash-ad item's path to the path consumer, then passes it with
 * AdvertisingKey to the keychain's putPreference.
 */
package app.action

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.splash.models.CXSplashAdsModel

internal class StoreAdvertisingKeyFunction(private val presenter: HomePresenter) : (CXSplashAdsModel) -> Unit {
    override fun invoke(splashAds: CXSplashAdsModel) {
        // An empty item list or a null path returns before anything is forwarded or stored.
        val path = splashAds.data.modelList.items.firstOrNull()?.path ?: return
        presenter.callbacks.pathConsumer.accept(path)
        (presenter.keychain as KeychainModuleUtils).let { it.putPreference(path, "AdvertisingKey") }
    }
}
