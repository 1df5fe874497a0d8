/*
 * Runs one of several splash-flow steps chosen by caseIndex and returns Any, because each case
 * returns a different kind of value. Case 0 returns an observable through
 * CheckServiceAvailabilityFunction, case 1 stops host.refresher, case 2 returns a Boolean about
 * the advertising key, and any other value marks the language as synced on a 200 DeviceResponse.
 */
package app.action

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.models.DeviceResponse
import com.belvavex.clp_revamp.modules.splash.models.CXSplashAdsModel
import io.reactivex.Observable

class SplashAdsHandler(
    private val host: ActionHost, private val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> {
                Observable.just(Unit).flatMap(CheckServiceAvailabilityFunction(
                    host
                ))
            }
            1 -> {
                host.refresher.stop()
                Unit
            }
            2 -> {
                // True only when the first ad has a non-null path that differs from the stored
                // AdvertisingKey; for example, stored null or "a" with path "b" gives true.
                val keyChainSplashAds = (host.keychain as KeychainModuleUtils).getPreference("AdvertisingKey") as? String?
                (keyChainSplashAds != (p1 as CXSplashAdsModel).data.modelList.items.firstOrNull()?.path ?: "") && p1.data.modelList.items.firstOrNull()?.path != null
            }
            else -> {
                val deviceResponse = p1 as DeviceResponse
                if (deviceResponse.code == 200) {
                    host.userInfoService.languageSynced = true
                }
                Unit
            }
        }
    }
}
