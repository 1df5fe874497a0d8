/*
 * Handles clicks for many unrelated screens, dialogs and views through one listener, choosing the
 * behaviour by the integer `action` code fixed at construction. Each branch casts `target` to one
 * expected type and then does that type's click work: analytics tracking, router navigation,
 * showing or dismissing a dialog, toggling the tutorial language, or starting an Rx request whose
 * subscription is added to the screen's dispose bag. A code paired with the wrong target type
 * throws ClassCastException on click. Any code without its own branch, 6 and 22 included, falls
 * through to the SignAlertView branch. The AlraVo branches write into the shared move flow model
 * and user info service before routing, and the summary branch sets `isFromSummary` so those
 * branches pop back instead of moving forward.
 */
package app.profile.callbacks

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.discover.components.CongratulationView
import com.belvavex.clp_revamp.modules.discover.screens.UnAssociationScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelEcoFunSelectAccountScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelViewAccountsScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusViewDetailScreen
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityServiceScreen
import com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen
import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingProgressDetailsScreen
import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingProgressScreen
import com.belvavex.clp_revamp.modules.home.components.VerifyIdBodyView
import com.belvavex.clp_revamp.modules.home.screen.NoClpAccountScreen
import com.belvavex.clp_revamp.modules.alravo.models.AlraVoAlreadyVerifyIdModel
import com.belvavex.clp_revamp.modules.alravo.models.AlraVoVerifyIdModel
import com.belvavex.clp_revamp.modules.alravo.models.IdVerifyWithAlraVoModel
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoAlreadyVerifyIdScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.login.components.CLPCustomAlertView
import com.belvavex.clp_revamp.modules.login.components.CLPTipsAlertView
import com.belvavex.clp_revamp.modules.login.components.EnlargeFontSizeTipsAlertView
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.login.components.MaterialAlertView
import com.belvavex.clp_revamp.modules.login.components.SignAlertView
import com.belvavex.clp_revamp.modules.login.components.UploadFileAlertView
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.components.AccountNumberTipsView
import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen
import com.belvavex.clp_revamp.modules.profile.screen.ResetPwdSuccessScreen
import com.belvavex.clp_revamp.modules.tutorial.screen.TutorialScreen
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.events.AccountAssociationEvent
import app.rx.RxUtils
import app.co2.LambdaConsumer
import android.app.Dialog as CancelableDialog
import app.account.link.DiscoverBranchAction
import app.account.link.ElectricityRouteAction
import app.cytador.callbacks.EeusPickerActionLambda
import app.cytador.callbacks.ReactiveMapperDispatcher
import analytics.electricity.AddElectricityEvent
import analytics.Analytics
import app.dashboard.DispatchConsumer
import app.dashboard.FitSubmitRequestAction
import app.dashboard.SubmitResponseHandler
import app.dashboard.SubmitSuccessAction
import app.alravo.ErrorNotificationLambda
import app.alravo.IdentityStatusSuccessHandler
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import app.alravo.RefundRouteHandler
import app.dorrinor.ActionConsumer
import app.common.language.Language
import movein.flow.FunctionAdapter2
import app.analytics.events.ProfileManagementClickEvent
import app.moveout.refund.RefundConsumer
import app.velvivel.rx.SsoPresenter
import analytics.event.ProfileCreationTracker
import analytics.event.Tracking

/**
 * `target` is the object the click acts on and `action` picks the branch; neither can change after
 * construction, so one listener instance always does the same thing.
 */
class ScreenClickListener(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * `v` may be null; most branches ignore it, the alert branches pass it on, and two of them
     * return early when it is null.
     */
    override fun onClick(v: View?) {
        when (action) {
        0 -> {
                val screen = target as RegisterAccountVerifyScreen
                ProfileCreationTracker.trackProfileCreation("7DAU5")

                // 弹出提示框
                val accountNumberTipsView = AccountNumberTipsView()
                val router = screen.router
                // The fragment manager is stored on the companion, so it is shared by every
                // instance; it is set from the current activity just before showDialog.
                AccountNumberTipsView.fragmentManager = screen.requireActivity().supportFragmentManager
                accountNumberTipsView.showDialog()
            }
        1 -> {
                val screen = target as ResetPwdSuccessScreen
                // Track the return to personal details button click
                Tracking.track(
                    ProfileManagementClickEvent(
                        eventName = "return_to_personal_details",
                        eventId = "nt7ruD",
                        elementName = "Back to Personal details",
                        elementId = "CiaBQA",
                        screenName = "profile_management_password_reset_successful"
                    )
                )

                // Navigate back to personal info
                val router = screen.router
                // Navigates with a PopTo route wrapping PersonalInfo, rather than pushing
                // PersonalInfo as a new destination.
                router.navigateTo(MainRoute.PopTo(MainRoute.PersonalInfo()))
            }
        2 -> {
                val view = target as CongratulationView
                // Trigger close event through safe-call
                if (view.closeButtonEnabled) {
                    // The companion callback is nullable and shared, so the safe call skips it
                    // when none is registered; it only fires when the close button is enabled.
                    CongratulationView.callback?.invoke(view.dialog, view.view)
                }
                // The dialog is dismissed whether or not the callback ran; the state-loss variant
                // avoids the exception a plain dismiss throws once the host state has been saved.
                view.dismissAllowingStateLoss()
            }
        3 -> {
                val screen = target as UnAssociationScreen
                Tracking.track(
                    AccountAssociationEvent(
                        eventName = "submit_account_unassociation",
                        eventId = "Eh4m8R",
                        elementName = "Unassociate account",
                        elementId = "Nrp8Rv",
                        screenName = "account_association_unassociate_account"
                    )
                )

                // Submits a cancel-type association for this screen's reference id; passing the
                // dispose bag ties the request's subscription to the screen's lifetime.
                screen.stateModel.submitAssociation(
                    "ASSOCIATION_TYPE_CANCEL",
                    screen.associationReferenceId,
                    screen.disposeBag
                )
            }
        4 -> {
                val screen = target as VelvivelEcoFunSelectAccountScreen
                val presenter = screen.viewModel2
                // The selected account is read as a nullable BillingAccountModel, so with no
                // selection the elvis below sends an empty identifier rather than failing.
                val selectBillAccount =
                    screen.viewModel.output.selectedAccount.value as BillingAccountModel?
                val accountIdentifier = selectBillAccount?.ca ?: ""
                presenter.fetchSsoToken(
                    screen.disposeBag,
                    "DISCOVER_ECO_FUN",
                    accountIdentifier,
                    ""
                )
            }
        5 -> {
                val screen = target as VelvivelViewAccountsScreen
                screen.router.pop()
            }
        7 -> {
                val screen = target as TutorialScreen
                // The current page is read before the language changes so the rebuilt slides can
                // reopen on the same page.
                val currentPosition = (screen.binding.viewPager as ViewPager2).currentItem

                // 切换语言
                val currentLanguage = (screen.languageManager as LocaleManager).savedLanguage
                // Toggles between two languages: traditional Chinese switches to English, and any
                // other saved value switches to traditional Chinese.
                if (currentLanguage == Language.TRADITIONAL_CHINESE.code) {
                    // 切换到英文
                    (screen.languageManager as LocaleManager).setLanguage(Language.ENGLISH)
                    (screen.binding.languageButton as Button).text = LanguageStrings.getString(2131760258)
                    // 重新设置幻灯片
                    screen.setupSlides(
                        if (currentPosition <= screen.adapter.items.size) currentPosition else 0,
                        "en",
                        screen.allSlides
                    )
                } else {
                    // 切换到中文
                    (screen.languageManager as LocaleManager).setLanguage(Language.TRADITIONAL_CHINESE)
                    (screen.binding.languageButton as Button).text = LanguageStrings.getString(2131760257)
                    // 重新设置幻灯片
                    screen.setupSlides(
                        if (currentPosition <= screen.adapter.items.size) currentPosition else 0,
                        "zh",
                        screen.allSlides
                    )
                }
                (screen.binding.skipButton as Button).text = LanguageStrings.getString(2131755811)
            }
        8 -> {
                val screen = target as EeusAppScreen
                val alertView = UploadFileAlertView()
                UploadFileAlertView.fragmentManager = screen.requireActivity().supportFragmentManager
                // The three picker buttons each get a lambda bound to this screen with a different
                // index (0, 1, 2), so one lambda class serves camera, photo and browse.
                alertView.setCameraButtonMethod(EeusPickerActionLambda(screen, 0))
                alertView.setPhotoButtonMethod(EeusPickerActionLambda(screen, 1))
                alertView.setBrowseButtonMethod(EeusPickerActionLambda(screen, 2))
                // Touching outside no longer closes the upload dialog, so it closes only through
                // its own buttons.
                alertView.disableCanceledOnTouchOutside()
                alertView.showDialog()
            }
        9 -> {
                val screen = target as EeusViewDetailScreen
                screen.router.pop()
            }
        10 -> {
                val screen = target as AddElectricityServiceScreen
                // 记录Add Service按钮点击事件
                Tracking.track(
                    AddElectricityEvent(
                        "start_add_electricity_application",
                        "CKjnvh",
                        "Add Service",
                        "add_electricity_landing",
                        "lt1hBk"
                    )
                )
                ProfileCreationTracker.trackProfileCreation("VSKYRL")
                val viewModel = screen.utilityLazy.value
                val disposeBag = screen.disposeBag
                // Only a logged-in user fetches accounts; anyone else is sent to the login landing
                // route and no indicator is started.
                if (viewModel.userSession.isLoggedIn()) {
                    // The activity indicator starts before the request is built, so the routing
                    // action is left to react to the result.
                    viewModel.activityIndicator.start()
                    // The fetch runs on the IO scheduler, and materialize wraps every event,
                    // errors included, in a Notification, so ElectricityRouteAction receives
                    // failures as ordinary items and the stream does not end with onError.
                    val observable = RxUtils.applyIoScheduler(viewModel.apiService.fetchElectricityAccounts())
                        .materialize()
                        .doOnNext(LambdaConsumer(DiscoverBranchAction(viewModel, 5), 29))
                    // The subscription observes on the main thread and is added to the screen's
                    // dispose bag, so it is disposed together with the screen.
                    RxUtils.disposeWith(
                        RxUtils.observeOnMainThread(observable)
                            .subscribeBy(onNext = ElectricityRouteAction(viewModel)),
                        disposeBag
                    )
                } else {
                    viewModel.router.navigateTo(MainRoute.LoginLanding())
                }
            }
        11 -> {
                val screen = target as FITAppFormSummaryScreen
                //隐藏invaliddate提示
                (screen.summaryBinding().invalidDateText as TextView).visibility = View.GONE

                val viewModel = screen.fitViewModel()
                val request = screen.fitSubmitReq
                val disposeBag = screen.disposeBag
                val activityIndicator = viewModel.activityIndicator
                // A single Unit emission drives the chain: the indicator action with index 0 runs
                // before the flatMap submit, the one with index 1 after each result, then the
                // success action, and finally the response handler on the main thread.
                val observable = Observable.just(Unit)
                    .doOnNext(ActionConsumer(activityIndicator, 0))
                    .flatMap(ReactiveMapperDispatcher(FitSubmitRequestAction(request, viewModel), 19) as io.reactivex.functions.Function<Unit, Observable<Any>>)
                    .doOnNext(ActionConsumer(activityIndicator, 1))
                    .doOnNext(DispatchConsumer(SubmitSuccessAction(viewModel), 2))
                // The response handler gets each result only after the indicator and success steps
                // above have run for it.
                val disposable = RxUtils.observeOnMainThread(observable)
                    .subscribe(DispatchConsumer(SubmitResponseHandler(viewModel), 3))
                RxUtils.disposeWith(disposable, disposeBag)
            }
        12 -> {
                val screen = target as FitTrackingProgressDetailsScreen
                screen.router.pop()
            }
        13 -> {
                val screen = target as FitTrackingProgressScreen
                screen.router.pop()
            }
        14 -> {
                val cancelableDialog = target as CancelableDialog
                // Cancel rather than dismiss, so any cancel listener on the dialog runs before it
                // closes.
                cancelableDialog.cancel()
            }
        15 -> {
                val view = target as PowerSpinnerView
                // The same click opens the spinner's popup when closed and closes it when open.
                view.showOrDismiss()
            }
        16 -> {
                val view = target as VerifyIdBodyView
                // Only hides the tips; nothing here shows them again.
                view.viewVerifyIdBodyBinding.idTips.visibility = View.GONE
            }
        17 -> {
                val screen = target as NoClpAccountScreen
                screen.router.pop()
            }
        18 -> {
                val screen = target as AlraVoAlreadyVerifyIdScreen
                //拦截用户点击
                Analytics.logEvent("LKC2L0")
                // Click interception is turned on before validation, so it applies even when the
                // input check below stops the branch.
                screen.interceptClicks(true, true)

                // With invalid input the whole branch is skipped and nothing is written to the
                // flow model.
                if (!screen.hasInvalidInput()) {
                    val model = AlraVoAlreadyVerifyIdModel(
                        screen.hkId,
                        screen.hkName,
                        screen.alraVoIdType,
                        screen.displayMobile,
                        screen.displayEmail,
                        screen.mobile,
                        screen.email
                    )

                    // 获取avm
                    val presenter = screen.presenter()
                    val serviceInfoModel =
                        screen.moveFlowModel
                    val verifyIds = screen.identityStatus

                    serviceInfoModel.hkid = model.hkId
                    // Takes the first entry marked verified; an empty or null list, or one with no
                    // verified entry, leaves bp null and the flow model's bp and ca unchanged.
                    val bp = verifyIds?.bpList?.takeIf { it.isNotEmpty() }
                            ?.firstOrNull { it.verified == true }
                    if (bp != null) {
                        serviceInfoModel.bp = bp.bp
                        // An existing ca is kept; the entry's ca only fills the field when it is
                        // still empty and the entry has one.
                        if (serviceInfoModel.ca.isNullOrEmpty() && !bp.ca.isNullOrEmpty()) serviceInfoModel.ca =
                            bp.ca
                    }
                    serviceInfoModel.hkName = model.hkName
                    serviceInfoModel.idType = model.alraVoIdType
                    // Fixed to "N" in this flow, as in the upload branch.
                    serviceInfoModel.uploadLater = "N"

                    // 把新数据放入avm
                    presenter.userInfoService.serviceInfoModel = serviceInfoModel
                    presenter.userInfoService.idVerifyWithAlraVoModel =
                        IdVerifyWithAlraVoModel(model.mobile, model.email)

                    // Both checks must pass to start account opening: a display flag set and a
                    // non-empty mobile or email; a shown email field left empty with no mobile
                    // falls through to routing.
                    if (model.isDisplayEmail || model.isDisplayMobile) {
                        if (model.mobile.isNotEmpty() || model.email.isNotEmpty()) {
                            // 走开户流程
                            presenter.output.requestOpenAccount.accept(Unit)
                            // Returning here skips the pop or address navigation below, since the
                            // account-opening output takes over.
                            return
                        }
                    }
                    // The summary branch sets `isFromSummary` to true, so coming from there pops
                    // back; false or null goes on to address selection.
                    if ((screen.moveFlowModel.isFromSummary == true)) {
                        presenter.router.pop()
                    } else {
                        presenter.router.navigateTo(MainRoute.SelectAddressSuper())
                    }
                }
            }
        19 -> {
                val screen = target as AlraVoScreen
                // The lazily created view model is cast to RefundRouteHandler, which supplies the
                // activity indicator and the error-notification lambdas below.
                val presenter = screen.infoViewModelLazy.value as RefundRouteHandler
                val disposeBag = screen.disposeBag
                // The indicator starts before the request. Each mapped result passes through the
                // refund consumer; its value (not an error) reaches IdentityStatusSuccessHandler on
                // the main thread.
                val observable = Observable.just(1)
                    .doOnNext(
                        ActionConsumer(
                            presenter.activityIndicator,
                            0
                        )
                    )
                    .flatMap(FunctionAdapter2(ErrorNotificationLambda(presenter, 0), 17))
                    .doOnNext(RefundConsumer(ErrorNotificationLambda(presenter, 1), 2))
                // The subscription is added to the screen's dispose bag so the identity-status
                // request stops with the screen.
                RxUtils.disposeWith(
                    RxUtils.observeOnMainThread(RxUtils.elements(observable as Observable<io.reactivex.Notification<CheckIdentityStatusResponse>>))
                        .subscribeBy(onNext = IdentityStatusSuccessHandler(presenter)),
                    disposeBag
                )
            }
        20 -> {
                val screen = target as AlraVoVerifyIdScreen
                // The same event is logged and clicks intercepted as in the already-verified
                // branch, before any check can return.
                Analytics.logEvent("LKC2L0")
                screen.interceptClicks(true, true)

                // Outside an ongoing verification, a selected and uploaded file is required
                if (screen.identityStatus?.inVerifyProcess.isNullOrEmpty()) {
                    // Each guard returns from onClick without a message, so a missing file path,
                    // invalid input or unfinished upload leaves the model untouched.
                    if (screen.currentFilePath.isEmpty()) return
                    if (screen.hasInvalidInput()) return
                    if (screen.uploadFileData.url.isNullOrEmpty()) return
                    val uploadFileData = screen.uploadFileData
                    // The record id and document URL come from the finished upload and are written
                    // only on this path; during an ongoing verification the model keeps its
                    // earlier values.
                    screen.moveFlowModel.recordId = uploadFileData.recordId
                    screen.moveFlowModel.docUrl1 = uploadFileData.url
                }

                val model = AlraVoVerifyIdModel(
                    screen.currentFilePath,
                    screen.isCurrentFileImage,
                    screen.fileName,
                    screen.hkId,
                    screen.hkName,
                    screen.selectedIdType(),
                    screen.mobile,
                    screen.email,
                    screen.displayMobile,
                    screen.displayEmail
                )

                // 获取avm
                val presenter = screen.presenter()
                val serviceInfoModel = screen.moveFlowModel
                val verifyIds = screen.identityStatus
                val previewFileModel = screen.fileSelectResult
                val idVerifyModel = screen.idVerifyModel

                // Unlike the already-verified branch, this takes the first entry whether or not it
                // is marked verified.
                val bpList = verifyIds?.bpList?.takeIf { it.isNotEmpty() }
                if (bpList != null) {
                    serviceInfoModel.bp = bpList[0].bp
                    if (serviceInfoModel.ca.isNullOrEmpty() && !bpList[0].ca.isNullOrEmpty()) {
                        serviceInfoModel.ca =
                            bpList[0].ca
                    }
                }
                serviceInfoModel.pic = model.currentFilePath
                serviceInfoModel.uploadImage = model.isCurrentFileImage
                serviceInfoModel.uploadIdFileName = model.fileName
                // The file size is overwritten only when positive, so a zero size keeps whatever
                // size the model already held.
                if (previewFileModel.fileSize > 0) {
                    serviceInfoModel.uploadIdFileSize = previewFileModel.fileSize
                }
                serviceInfoModel.hkid = model.hkId
                serviceInfoModel.hkName = model.hkName
                serviceInfoModel.uploadLater = "N"
                serviceInfoModel.idType = model.idType

                // 把新数据放入avm
                presenter.userInfoService.serviceInfoModel = serviceInfoModel
                // An empty mobile falls back to the identity status phone id, which is null when
                // there is no identity status; email below follows the same rule.
                if (model.mobile.isEmpty()) {
                    idVerifyModel.mobile = verifyIds?.phoneId
                } else {
                    idVerifyModel.mobile = model.mobile
                }

                if (model.email.isEmpty()) {
                    idVerifyModel.email = verifyIds?.email
                } else {
                    idVerifyModel.email = model.email
                }

                // The contact model is saved before the branch decides between verification and
                // routing, so both paths see it.
                presenter.userInfoService.idVerifyWithAlraVoModel = idVerifyModel

                // Same rule as the already-verified branch, but it fires the verify-identity
                // output instead of account opening.
                if (model.isDisplayEmail || model.isDisplayMobile) {
                    if (model.mobile.isNotEmpty() || model.email.isNotEmpty()) {
                        // 走开户流程
                        presenter.output.requestVerifyIdentity.accept(Unit)
                        return
                    }
                }
                // A return to the summary pops; otherwise the flow goes on to address selection.
                if ((screen.moveFlowModel.isFromSummary == true)) {
                    presenter.router.pop()
                } else {
                    presenter.router.navigateTo(MainRoute.SelectAddressSuper())
                }
            }
        21 -> {
                val screen = target as MoveOutMoveInSummaryScreen
                // Marks the flow as started from the summary, so the AlraVo branches above pop
                // back here instead of going forward.
                screen.userInfoServiceV2.serviceInfoModel.isFromSummary = true

                // checkBp is non-null only when the BP is verified or a verification is already in
                // progress; it then decides which verify screen opens.
                val checkBp = screen.identityStatus?.takeIf { it.bpVerified == true || !it.inVerifyProcess.isNullOrEmpty() }
                val bp = checkBp?.bpList?.takeIf { it.isNotEmpty() }
                    ?.firstOrNull { it.verified == true }
                // With no verified BP and no verification in progress, the full verify screen
                // opens, given a fresh IdentityStatusData when status is null.
                if (checkBp == null) {
                    screen.router.navigateTo(
                        MainRoute.AlraVoVerifyId(
                            screen.identityStatus ?: IdentityStatusData()
                        )
                    )
                } else {
                    // A qualifying status without BP entries opens the already-verified screen
                    // with an empty AddServiceModel.
                    if (checkBp.bpList.isNullOrEmpty()) {
                        screen.router.navigateTo(
                            MainRoute.AlraVoAlreadyVerifyId(
                                screen.identityStatus, AddServiceModel()
                            )
                        )
                    } else {
                        // With BP entries, navigation happens only when email or phone is
                        // explicitly unverified; true or null flags mean no screen change, and
                        // only the event below is logged.
                        if ((screen.identityStatus?.emailVerified == false) || (screen.identityStatus?.phoneIdVerified == false)) {
                            // bp is null when no entry is marked verified, in which case all three
                            // AddServiceModel fields are null.
                            val addServiceModel = AddServiceModel(bp?.type, bp?.idName, bp?.idNumber)
                            screen.router.navigateTo(
                                MainRoute.AlraVoAlreadyVerifyId(screen.identityStatus, addServiceModel)
                            )
                        }
                    }
                }
                // Logged on every path through this branch, after any navigation.
                Analytics.logEvent("DQYQOK")
            }
        23 -> {
                val dialog = target as CLPCustomAlertView
                // The companion handler receives the dialog and the clicked view, so it can tell
                // which button was pressed.
                CLPCustomAlertView.handleClick(dialog, v)
            }
        24 -> {
                CLPTipsAlertView.onConfirmClicked(target as CLPTipsAlertView, v)
            }
        25 -> {
                val view = target as EnlargeFontSizeTipsAlertView
                // A null view returns before the handler runs, so a click with no view does
                // nothing.
                EnlargeFontSizeTipsAlertView.handleButtonClick(view, v ?: return)
            }
        26 -> {
                val iosStyleAlertView = target as IOSStyleAlertView
                // Same null-view early return as the enlarge-font alert.
                IOSStyleAlertView.handleButtonClick(iosStyleAlertView, v ?: return)
            }
        27 -> {
                // Here the view is passed on even when null.
                LeavePageAlertView.handleClick(target as LeavePageAlertView, v)
            }
        28 -> {
                val view = target as MaterialAlertView
                MaterialAlertView.handleClick(view, v)
            }
        else -> {
            // Catch-all: every unlisted code, including 6 and 22, ends here and casts the target
            // to SignAlertView.
            val view = target as SignAlertView
            SignAlertView.onButtonClick(view, v)
        }
    }
    }
}
