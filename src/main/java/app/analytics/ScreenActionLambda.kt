/*
 * Runs one of many small screen actions from a single zero-argument function object. The integer
 * id picks the branch, and the branch casts the stored receiver to one screen or view type and
 * acts on it. Most branches return Unit. Id 0 returns whatever the listener's ClickAction gives,
 * and id 13 returns the activity's default SharedPreferences. Several branches start Rx chains
 * whose subscriptions go into the receiver's disposeBag, which ties them to that screen's
 * lifetime. The id and the receiver must match, or the cast throws ClassCastException.
 */
package app.analytics

import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import app.action.HomePresenter
import app.billing.callbacks.RemoveChildAccountHandler
import app.velvivel.rx.SsoPresenter
import app.files.FileOperator
import app.home.callbacks.HomeMenuClickHandler
import app.home.callbacks.HomeScreenConsumer
import app.profile.BillingEmailViewModel2
import app.profile.DefaultCaSettingHandler
import app.profile.EBillingEmailHandler
import app.profile.LambdaConsumer
import app.profile.MappingFunction
import app.profile.NotificationErrorHandler
import app.relay.ErrorRelay
import app.rx.RxUtils
import app.dorrinor.ActionConsumer
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildAccountScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionSavingsCardView
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsRegisterScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.SSOSsrNoCaScreen
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.profile.screen.EBillingEditScreen
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Lambda

/**
 * Both fields are fixed at construction. The Lambda base with arity 0, plus Function0, lets an
 * instance be passed wherever a () -> Any? is expected.
 */
class ScreenActionLambda(val receiver: Any, val id: Int) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        // Any id without its own branch, for example 8, 9 or 12, falls to the else branch, so the
        // receiver for those ids must be a HomeTabScreen.
        when (this.id) {
            0 -> {
                return (this.receiver as ActionClickListener).ClickAction()
            }
            1 -> {
                (this.receiver as BillReceiveNewScreen).updateNextButton()
                return Unit
            }
            2 -> {
                (this.receiver as RefundNewScreen).submit()
                return Unit
            }
            3 -> {
                val receiver: RemoveChildAccountScreen = this.receiver as RemoveChildAccountScreen
                // The adapter's accounts list is handed over as it stands at the moment of the
                // call, together with a RemoveChildAccountHandler bound to this screen.
                FileOperator.process(receiver.childAccountAdapter.accounts, RemoveChildAccountHandler(receiver, 4))
                return Unit
            }
            4 -> {
                // Pushing Unit into the card's disclaimerTap relay is the whole action; whatever
                // subscribes to that relay reacts. Id 5 does the same for the savings card.
                val disclaimerTap: ErrorRelay<Unit> = (this.receiver as ConsumptionHistoryCardView).disclaimerTap
                val unit: Unit = Unit
                disclaimerTap.accept(unit)
                return unit
            }
            5 -> {
                val disclaimerTap: ErrorRelay<Unit> = (this.receiver as ConsumptionSavingsCardView).disclaimerTap
                val unit: Unit = Unit
                disclaimerTap.accept(unit)
                return unit
            }
            6 -> {
                // A new dialog view is built on each invocation. requireActivity throws if the
                // fragment is not attached to an activity.
                val velvivelEcoFunSelectAccountView: VelvivelEcoFunSelectAccountView = VelvivelEcoFunSelectAccountView()
                val supportFragmentManager: FragmentManager = (this.receiver as ConsumptionLandingScreen).requireActivity().supportFragmentManager
                velvivelEcoFunSelectAccountView.setFragmentManager(supportFragmentManager)
                // menuId is set on the class, not the instance, so it is shared by every instance
                // and must be set before showSelectAccountDialog. Id 16 repeats this sequence from
                // HomeScreen.
                VelvivelEcoFunSelectAccountView.menuId = "DISCOVER_SUMMER_SAVER_REBATE"
                velvivelEcoFunSelectAccountView.showSelectAccountDialog()
                return Unit
            }
            7 -> {
                val receiver: EBillingEditScreen = this.receiver as EBillingEditScreen
                val viewModel: BillingEmailViewModel2 = receiver.getViewModel()
                val caNumber: String = receiver.caNumber
                val entranceType: EBillingEntranceType = receiver.entranceType
                val disposeBag: CompositeDisposable = receiver.disposeBag
                // When the screen was opened from a notification, a tap only pops back. Any other
                // entrance type runs the refresh chain below.
                if (entranceType == EBillingEntranceType.NOTIFICATION) {
                    val pop: MainRoute.Pop = MainRoute.Pop()
                    viewModel.router.navigate(pop)
                } else {
                    val activityIndicator: ProgressOverlay = viewModel.activityIndicator
                    // The chain starts from a single Unit, so each step below runs once per tap.
                    val doOnNext: Observable<Unit> = Observable.just(Unit).doOnNext(ActionConsumer(activityIndicator, 0))
                    val receivePrtEBillFlagFromRemote: EBillingEmailHandler = EBillingEmailHandler(viewModel, 2)
                    val rxFlatMap: MappingFunction = MappingFunction(receivePrtEBillFlagFromRemote, 12)
                    val fetchNotificationError: NotificationErrorHandler = NotificationErrorHandler(viewModel)
                    // Order of steps: the flatMap through MappingFunction, then each result to the
                    // NotificationErrorHandler consumer, with ActionConsumer code 1 on the same
                    // indicator if an error occurs. The cast adapts MappingFunction to the
                    // Function type flatMap expects.
                    val doOnError = doOnNext.flatMap(rxFlatMap as io.reactivex.functions.Function<Unit, Observable<Any>>).doOnNext(LambdaConsumer(fetchNotificationError, 20)).doOnError(ActionConsumer(activityIndicator, 1))
                    // The Observable is cold, so nothing in the chain runs until the subscribe on
                    // the next call.
                    val simpleDispatch = RxUtils.schedule(doOnError)
                    val setDefaultCaSettingFromPrtEBill: DefaultCaSettingHandler = DefaultCaSettingHandler(caNumber, viewModel)
                    // The caNumber captured above goes to the handler for each result. Adding the
                    // disposable to disposeBag means disposing that bag cancels the request.
                    RxUtils.addTo(simpleDispatch.subscribe(LambdaConsumer(setDefaultCaSettingFromPrtEBill, 21)), disposeBag)
                }
                return Unit
            }
            10 -> {
                val receiver: VelvivelPointsRegisterScreen = this.receiver as VelvivelPointsRegisterScreen
                (receiver.viewModel.value as SsoPresenter).fetchSsoToken(receiver.disposeBag, "DISCOVER_VELVIVEL_ESHOP", "", "")
                return Unit
            }
            11 -> {
                val receiver = this.receiver as SSOSsrNoCaScreen
                // The URL template, with its {language} placeholder, goes through the common
                // interactor's getClpUrl, and the result is what openUrl receives.
                receiver.openUrl((receiver.commonInteractor.value as ClpCommonInteractor).getClpUrl("https://www.power-company.example/{language}/residential/smart-meters/mass-rollout"))
                return Unit
            }
            13 -> {
                return PreferenceManager.getDefaultSharedPreferences(this.receiver as MainActivity)
            }
            16 -> {
                val velvivelEcoFunSelectAccountView: VelvivelEcoFunSelectAccountView = VelvivelEcoFunSelectAccountView()
                val supportFragmentManager: FragmentManager = (this.receiver as HomeScreen).requireActivity().supportFragmentManager
                velvivelEcoFunSelectAccountView.setFragmentManager(supportFragmentManager)
                VelvivelEcoFunSelectAccountView.menuId = "DISCOVER_SUMMER_SAVER_REBATE"
                velvivelEcoFunSelectAccountView.showSelectAccountDialog()
                return Unit
            }
            else -> {
                // The action is the value of the "aosId" string metadata entry on the selected
                // menu button. Any missing link in the chain of safe calls leaves it null.
                val receiver: HomeTabScreen = this.receiver as HomeTabScreen
                val action: String? = receiver.getAppState().selectedMenuButton?.metadata?.stringMetadata?.find { entry -> entry?.name == "aosId" }?.value
                if (action == "PendingIdUpload" || action == "PendingDocUpload") {
                    // With accounts, the item is the caDataItems entry whose referenceId equals
                    // the selected button's name. If none matches, nothing opens, but the tab
                    // switch and reset below still run.
                    if (!receiver.getAppState().hasNoAccounts()) {
                        val item: MyServicesCaDataItem? = receiver.getAppState().caDataItems.find { entry -> entry.referenceId == receiver.getAppState().selectedMenuButton?.buttonName }
                        if (item != null) {
                            val homeScreen: HomeScreen = receiver.home
                            homeScreen.getHomeViewModel().openServiceItem(item, action!!, homeScreen.disposeBag)
                        }
                    } else {
                        // With no accounts, an item is built from the button name alone, with
                        // "PendingIdUpload" as its first argument even when the action is
                        // "PendingDocUpload". action is non-null here because it equalled one of
                        // two strings.
                        val item = MyServicesCaDataItem("PendingIdUpload", "", null, null, null, null, null, false, null, null, null, receiver.getAppState().selectedMenuButton?.buttonName)
                        val homeScreen: HomeScreen = receiver.home
                        homeScreen.getHomeViewModel().openServiceItem(item, action!!, homeScreen.disposeBag)
                    }
                    // Both upload cases end by showing tab 0 and clearing the menu selection.
                    receiver.selectTab(0)
                    receiver.getAppState().resetMenuSelection()
                } else {
                    // A null or empty token, or the "HomeScreen" action, only reselects the
                    // current tab, and no data is fetched.
                    if (receiver.tabViewModel.tokenService.token.isNullOrEmpty() || action == "HomeScreen") {
                        receiver.selectTab(receiver.getAppState().currentTab)
                    } else {
                        // Otherwise home data is fetched with true, and each emission reaches
                        // HomeMenuClickHandler through HomeScreenConsumer. The subscription lives
                        // in the tab screen's disposeBag.
                        val observable = receiver.getHomeViewModel().fetchData(true)
                        val homeMenuClickHandler: HomeMenuClickHandler = HomeMenuClickHandler(receiver, 0)
                        val subscribe: Disposable = observable.subscribe(HomeScreenConsumer(homeMenuClickHandler, 18))
                        RxUtils.addTo(subscribe, receiver.disposeBag)
                    }
                }
                return Unit
            }
        }
    }
}

// The tab screen's members under the names this hub calls.
private fun HomeTabScreen.getAppState() = appState
private val HomeTabScreen.home: HomeScreen get() = homeScreen
private fun HomeTabScreen.getHomeViewModel() = homeViewModel
private fun EBillingEditScreen.getViewModel() = viewModel
// The refund screen's submit: the form goes on to its next step.
private fun RefundNewScreen.submit() = goToNextStep()
