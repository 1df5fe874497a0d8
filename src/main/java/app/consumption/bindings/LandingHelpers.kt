package app.consumption.bindings

import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionDataDownloadOptionModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.belvavex.clp_revamp.modules.common.keepTwoDigits

/** `router.b(route)`: the handlers' name for a plain navigation. */
internal fun MainRouter.b(route: MainRoute) = navigateTo(route)

/** The handlers read relay values as Optionals (`relay.value.get()`); a nullable value is its own reading. */
internal fun <T> T?.get(): T? = this

/** The route that opens a contract landing screen built by the caller (no CA number handed over). */
internal object ScreenTransactions {
    fun create(screen: ConsumptionContractLandingScreen): MainRoute =
        MainRoute.ConsumptionContractLanding(screen.arguments?.getString("CaNumber") ?: "")
}

/** The download-option spinner: the picked option becomes the selected one and its index is kept. */
internal class DownloadOptionSelectedListener(
    private val screen: ConsumptionLandingScreen,
    private val items: List<ConsumptionDataDownloadOptionModel>
) : OnSpinnerItemSelectedListener<String> {
    override fun onItemSelected(oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String) {
        screen.consumptionViewModel.cacheData.selectDownloadIndex = newIndex
        screen.consumptionViewModel.output.selectedDownloadDataOption.accept(items[newIndex])
    }
}

/**
 * The consumption landing's eligibility flags. UserInfoService2 (one per session) has no fields for
 * them, so they are kept here: `enabled` follows the AMI toggle; the savings card and the eco feed
 * are shown unless hidden.
 */
private object LandingEligibility {
    var enabled = false
    var savingsHidden = false
    var melveNorHidden = false
    var rateType = ""
}

var app.api.UserInfoService2.enabled: Boolean
    get() = LandingEligibility.enabled
    set(value) { LandingEligibility.enabled = value }

fun app.api.UserInfoService2.isSavingsHidden(): Boolean = LandingEligibility.savingsHidden

fun app.api.UserInfoService2.isMelveNorHidden(): Boolean = LandingEligibility.melveNorHidden

/** The selected account's rate type as the landing screen last set it ("" before any account). */
var app.api.UserInfoService2.rateType: String
    get() = LandingEligibility.rateType
    set(value) { LandingEligibility.rateType = value }

/** `keepTwoDigits(text)`: the landing updates' call form of String.keepTwoDigits(). */
internal fun keepTwoDigits(value: String): String = value.keepTwoDigits()

/** The CA a contract landing screen opened next takes over (read there as tempClpUserId). */
var app.api.UserInfoService2.caNo: String
    get() = tempClpUserId
    set(value) { tempClpUserId = value }

/** Whether the account is AMI-eligible (the flag the AMI toggle last set). */
fun app.api.UserInfoService2.isEligible(): Boolean = LandingEligibility.enabled

/** The root scope of the Koin container (where the screens' view models are declared). */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
val org.koin.core.Koin.rootScope: org.koin.core.scope.Scope get() = scopeRegistry.rootScope
