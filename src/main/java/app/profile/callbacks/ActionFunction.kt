/*
 * Runs one of many small callback bodies behind a single Function1, picked by an integer kind. A
 * constructor records the kind together with two captured values, payload and target, and invoke
 * casts them to whatever the chosen branch needs. Most branches fall into a few groups: building a
 * scheduled network call and usually materializing it, chaining login-gated request pipelines,
 * updating list or dialog UI, or returning a Pair read from a view holder. Each instance is fixed
 * at construction, so the kind must match the types stored in payload and target, or the casts in
 * invoke throw ClassCastException.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.account.link.DiscoverMenuViewModel
import app.account.link.LinkedAccountViewModel
import app.analytics.events.ProfileManagementClickEvent
import app.co2.HallOfFameViewModel
import app.consumption.ConsumptionHistoryViewModel
import app.consumption.ConsumptionViewModel
import app.consumption.DurationControl
import app.consumption.SavingViewModel
import app.discover.DiscoverStore
import app.electricity.bp.AddServiceViewModel
import app.cytador.callbacks.ReactiveMapperDispatcher
import app.dashboard.DispatchConsumer
import app.dashboard.FitLetterResponseHandler
import app.dashboard.FitTrackingInteractor
import app.dashboard.FitViewModel
import app.dashboard.MappingFunction
import app.dashboard.NotificationDispatcher
import app.dashboard.ResponseErrorHandler
import app.dashboard.TrackingResponseHandler
import app.keychain.KeychainStorageModel
import app.login.clicks.LinkClickSpan
import app.movein.list.MoveInItemViewHolder
import app.net.ActionHandler
import app.profile.BillingEmailViewModel2
import app.profile.PostLoginViewModel
import app.profile.ThirdPartyAuthViewModel
import app.rx.RxUtils
import app.splash.SplashViewModel
import app.ui.adapter.EeusProductAdapter
import app.ui.adapter.FileUploadAdapter
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.components.AddAccountView
import com.belvavex.clp_revamp.modules.profile.components.AddMobileView
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel
import com.belvavex.clp_revamp.modules.profile.screen.AddAccountScreen
import com.belvavex.clp_revamp.modules.profile.screen.EditAccountLabelScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileLanguageScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import melvenor.VelvivelPointsInteractor
import io.reactivex.Observable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONArray
import analytics.event.Tracking

/**
 * Shared function object for several callbacks; [kind] selects the body that runs,
 * [payload] and [target] hold the values captured by that body.
 */
class ActionFunction : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke; any value without its own branch (for example 10, 16 or
     * anything above 28) falls to the else branch.
     */
    val kind: Int
    /**
     * Usually the view model, screen or settings object the branch reads from, though kind 18
     * stores its request string here and kind 9 its request model.
     */
    val payload: Any?
    val target: Any?

    constructor(kind: Int, payload: Any?, target: Any?) {
        // General form: the caller must pair the kind with the payload and target types that
        // branch casts to.
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Puts the screen into payload and the view holder into target, matching how kinds 0, 1 and 2
     * read them.
     */
    constructor(holder: MoveInItemViewHolder, screen: BaseScreen, kind: Int) {
        this.kind = kind
        this.payload = screen
        this.target = holder
    }

    /**
     * Always builds kind 26, an index-to-element adapter over the array that forwards each element
     * to the given function.
     */
    constructor(array: JSONArray, function: Function1<*, *>) {
        this.kind = 26
        this.payload = array
        this.target = function
    }

    /**
     * The return value depends on the branch: an Observable, a Boolean, a Pair, or Unit when the
     * branch falls through to the final return.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // p1 is a logged-in flag; when it is false the stream emits a single Unit, so
            // downstream subscribers still get one item and no request is made.
            28 -> return (p1 as Boolean).let { isLoggedIn ->
                if (!isLoggedIn) Observable.just(Unit) else {
                    val viewModel = this.payload as FitTrackingInteractor
                    val caNo = this.target as String

                    val req = Bodys.FITCaDetailReq(caNo)
                    // materialize turns each result and any error into Notification items, so a
                    // failed request reaches the doOnNext consumers instead of ending the chain.
                    val detailDataObs = RxUtils.applySchedulers(viewModel.clpServiceV2.getFitCaDetail(req)).materialize()

                    val onNextConsumer = DispatchConsumer(NotificationDispatcher(viewModel, 0), 22)
                    val detailSafeMaterialObs = detailDataObs.doOnNext(onNextConsumer)
                    val detailPlainObs = RxUtils.onlyValues(detailSafeMaterialObs)

                    // The indicator is shown while the pipeline is still being assembled; hiding
                    // it is left to the dispatchers attached below.
                    viewModel.activityIndicator.show()

                    val trackingReq = Bodys.ProgressTrackingReq(caNo)
                    val trackingDataObs = RxUtils.applySchedulers(
                        viewModel.clpServiceV2.getFitProgressTracking(trackingReq)
                    ).materialize()

                    // Two consumers are attached to the tracking stream, one before and one after
                    // RxUtils.onlyValues, each with its own dispatcher index and code, so they see
                    // the stream at different stages.
                    val consumer1 = DispatchConsumer(NotificationDispatcher(viewModel, 1), 20)
                    val doOnNextTrackingObs = trackingDataObs.doOnNext(consumer1)
                    val trackingSafeMaterialObs = RxUtils.onlyValues(doOnNextTrackingObs)

                    val onSuccessConsumer = DispatchConsumer(NotificationDispatcher(viewModel, 2), 21)
                    val successSafeObservable = trackingSafeMaterialObs.doOnNext(onSuccessConsumer)
                    val mappingFunction = MappingFunction(TrackingResponseHandler(viewModel), 1)

                    val mappedTrakingObs = successSafeObservable.map(mappingFunction).map { it!! }
                    // The caller receives one stream carrying both the detail values and the
                    // mapped tracking results, interleaved in arrival order.
                    RxUtils.merge(detailPlainObs, mappedTrakingObs)
                }
            }
            // Same login gate as kind 28, but only the letter list is fetched, and the indicator
            // is shown before the request is built.
            27 -> return (p1 as Boolean).let { isLoggedIn ->
                if (!isLoggedIn) Observable.just(Unit) else {
                    val viewModel = this.payload as FitViewModel
                    val caNo = this.target as String
                    val interactor = viewModel.activityIndicator
                    interactor.show()

                    // The empty string and "24" are passed through as the request's second and
                    // third arguments.
                    val letterListReq = Bodys.LetterListReq(caNo, "", "24")
                    val letterDataObs = RxUtils.applySchedulers(viewModel.clpService.getFitLetterList(letterListReq)).materialize()

                    val onNextConsumer = DispatchConsumer(ResponseErrorHandler(viewModel, 0), 18)
                    val doOnNextLetter = letterDataObs.doOnNext(onNextConsumer)
                    val letterSafeMaterialObs = RxUtils.onlyValues(doOnNextLetter)

                    // The mapper runs only after the second error-handler consumer has seen each
                    // value.
                    val mapper = ReactiveMapperDispatcher(FitLetterResponseHandler(viewModel), 29)
                    val letterMappedResultObs = letterSafeMaterialObs
                        .doOnNext(DispatchConsumer(ResponseErrorHandler(viewModel, 1), 19))
                        .map(mapper)

                    letterMappedResultObs
                }
            }
            // p1 may be any Number; it is truncated with toInt, so 2.0 reads element 2, and an
            // index outside the array makes JSONArray.get throw JSONException.
            26 -> return (p1 as Number).let { index ->
                val jsonArray = this.payload as JSONArray
                val indexValue = jsonArray.get(index.toInt())
                (this.target as Function1<Any?, Any?>).invoke(indexValue)
            }
            25 -> {
                // Acts as a filter predicate with a side effect: each accepted item is also
                // appended to the target list, and the same item is appended again on every call
                // that accepts it.
                val boolValue = (this.payload as ActionHandler).invoke(p1) as Boolean
                if (boolValue) (this.target as MutableList<Any?>).add(p1)
                return boolValue
            }
            24 -> {
                // Kinds 21 to 24 share one shape: the prepared request comes from target, the
                // AddServiceViewModel's apiService comes from payload, and the scheduled call is
                // returned materialized.
                val req = this.target as Bodys.SubmitServiceRequest
                return RxUtils.applySchedulers((this.payload as AddServiceViewModel).apiService.submitService(req)).materialize()
            }
            23 -> {
                val req = this.target as Bodys.BPAddServiceRequest
                return RxUtils.applySchedulers((this.payload as AddServiceViewModel).apiService.addService(req)).materialize()
            }
            22 -> {
                val req = this.target as Bodys.CheckContactInfoRequest
                return RxUtils.applySchedulers((this.payload as AddServiceViewModel).apiService.checkContactInfo(req)).materialize()
            }
            21 -> {
                val req = this.target as Bodys.CheckBpStatusRequest
                return RxUtils.applySchedulers((this.payload as AddServiceViewModel).apiService.checkBpStatus(req)).materialize()
            }
            // An empty set hides the file list; otherwise the list is shown and the adapter is
            // refilled with every element in the set's iteration order.
            20 -> return (p1 as Set<*>).let { set ->
                val needVisible = set.isNotEmpty()
                if (needVisible) {
                    (this.payload as EeusAppScreen).binding.listContainer.let { binding ->
                        binding.fileList.setVisibility(View.VISIBLE)
                        // take(set.size) copies the whole set into a List, which the adapter's
                        // items property needs.
                        val list = set.take(set.size)
                        (this.target as FileUploadAdapter).let { adapter ->
                            adapter.items = list as List<FileUploadDocModel>
                            // A full notifyDataSetChanged is used because the list is replaced as
                            // a whole, not edited item by item.
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    (this.payload as EeusAppScreen).binding.listContainer.fileList.setVisibility(View.GONE)
                }
            }
            // Mirrors kind 20 for products, except that the incoming list is handed to the adapter
            // without copying.
            19 -> return (p1 as List<*>).let { list ->
                val needVisible = list.isNotEmpty()
                if (needVisible) {
                    (this.payload as EeusAppScreen).binding.listContainer.let { binding ->
                        binding.productList.setVisibility(View.VISIBLE)
                        (this.target as EeusProductAdapter).let { adapter ->
                            adapter.items = list as List<EEUSAddProductsModel>
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    (this.payload as EeusAppScreen).binding.listContainer.productList.setVisibility(View.GONE)
                }
            }
            18 -> {
                // Here the roles are swapped: payload holds the string for the token request and
                // target holds the interactor.
                val req = Bodys.VelvivelSSOTokenReq(this.payload as String)
                return RxUtils.applySchedulers(
                    (this.target as VelvivelPointsInteractor).apiServiceV2.getVelvivelSsoToken(req)
                ).materialize()
            }
            17 -> {
                // The same username and refresh token are written under two separate keys; a null
                // username or missing token data is stored as an empty string rather than skipped.
                val response = p1 as RefreshTokenResponse
                val keychainUtil = (this.payload as SplashViewModel).keychainService as KeychainModuleUtils
                keychainUtil.saveCredentials(
                    "RememberLoginKey",
                    (this.target as KeychainStorageModel).username.orEmpty(),
                    response.data?.refreshToken.orEmpty()
                )
                keychainUtil.saveCredentials(
                    "BiometricBindingKey",
                    (this.target as KeychainStorageModel).username.orEmpty(),
                    response.data?.refreshToken.orEmpty()
                )
            }
            15 -> {
                // The request is prepared by the caller, and only the scheduled, materialized
                // encryption call is built here.
                val req = this.target as Bodys.EvMoveInTokenReq
                return RxUtils.applySchedulers(
                    (this.payload as DiscoverMenuViewModel).clpServiceV2.encryptEvMoveInToken(req)
                ).materialize()
            }
            14 -> {
                val viewModel = this.payload as DiscoverMenuViewModel
                val userInfo = viewModel.userInfoService
                // The comparison with true treats a null anywhere along the permission chain as
                // "not allowed".
                if (userInfo.serviceAvailable?.nonFitButtonPermission?.moveIn == true) {
                    // Any tariff type other than exactly "residential" takes the second route, for
                    // example a null or an upper-case value.
                    if (userInfo.moveInLinkCheckData.tariffType == "residential") {
                        viewModel.router.navigateTo(MainRoute.MoveIn(true, false))
                    } else {
                        viewModel.router.navigateTo(MainRoute.MoveIn(false, true))
                    }
                } else {
                    // When the user is not allowed, the stored link-check data is reset to a fresh
                    // instance before the fallback callback in target runs, so a later attempt
                    // starts from default data.
                    userInfo.moveInLinkCheckData = MoveInLinkCheckData()
                    (this.target as Function0<*>).invoke()
                }
            }
            13 -> {
                // The CA list is passed unchanged as the request body.
                val req = this.target as List<com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem>
                return RxUtils.applySchedulers((this.payload as LinkedAccountViewModel).clpService.getMyServicesVelvivelBilling(req)).materialize()
            }
            12 -> {
                val id = this.target as String
                return RxUtils.applySchedulers((this.payload as HallOfFameViewModel).aemService.getHallOfFameDetail(id)).materialize()
            }
            // A null profile or a null caList counts as size 0 through orZero, so it takes the
            // single-account path with an empty CA string.
            11 -> return (p1 as ProfileDataModel?).let { profileDataModel ->
                if ((profileDataModel?.caList?.size).orZero() > 1) {
                    // With two or more accounts, a picker dialog is shown instead of opening the
                    // page directly.
                    val dialog = VelvivelEcoFunSelectAccountView()
                    val fragmentManager = (this.payload as DiscoverScreen).requireActivity().supportFragmentManager
                    dialog.setFragmentManager(fragmentManager)
                    val menuId = (this.target as Pair<String, String>).first
                    // source and caList are assigned on the dialog class before
                    // showSelectAccountDialog, so the dialog reads them there and not from this
                    // instance.
                    VelvivelEcoFunSelectAccountView.source = menuId
                    VelvivelEcoFunSelectAccountView.caList = profileDataModel?.caList
                    dialog.showSelectAccountDialog()
                } else {
                    // With one account or none, the page opens for the first CA, or for an empty
                    // string when there is none.
                    DiscoverStore.openVelvivelPage(
                        (this.payload as DiscoverScreen).store,
                        (this.target as Pair<String, String>).first,
                        profileDataModel?.caList?.firstOrNull()?.ca.orEmpty(),
                        (this.payload as DiscoverScreen).disposeBag
                    )
                }
            }
            9 -> {
                // The unbind request is built from the auth model's type alone.
                val req = Bodys.UnbindSocialAccountReq((this.payload as ThirdPartyAuthModel).type)
                return RxUtils.applySchedulers((this.target as ThirdPartyAuthViewModel).apiService.unbindSocialAccount(req)).materialize()
            }
            8 -> {
                val viewModel = this.payload as PostLoginViewModel
                // The user id comes from the view model's user info, and the token passed through
                // target is the third field.
                val req = Bodys.DeviceInfoReq(viewModel.userInfoService.userId, "A", this.target as String)
                return RxUtils.applySchedulers(viewModel.clpService.submitDeviceInfo(req)).materialize()
            }
            7 -> {
                val req = Bodys.CheckEmailReq((this.payload as EBillingEmailModel).email)
                // Unlike the neighbouring request branches this stream is not materialized, so a
                // failure reaches the subscriber as an onError.
                return RxUtils.applySchedulers((this.target as BillingEmailViewModel2).apiServiceV2.checkEBillEmail(req))
            }
            // Only the first element of the target Pair is used, and it must be a
            // BillingAccountModel.
            6 -> return RxUtils.applySchedulers(
                (this.payload as SavingViewModel).apiService.getEnergySavingInfo(
                    ((this.target as Pair<*, *>).first as BillingAccountModel).ca.toString()
                )
            ).materialize()
            // Chooses the next step of a chain: only a 200 response with a non-empty CA list goes
            // on to the sorting call; every other case emits the fallback response held in
            // payload.
            5 -> return (p1 as BillingAccountListResponse).let { upstream ->
                val other = this.payload as BillingAccountListResponse

                fun orOther(): Observable<*> = Observable.just(other)

                // For example, code 200 with an empty caList, or code 404, both end in orOther and
                // emit the payload response.
                val code = upstream.code
                if (code == 200 && upstream.data != null) {
                    val upstreamCaList = upstream.data?.caList
                    if (upstreamCaList.isNullOrEmpty()) {
                        orOther()
                    }
                    else {
                        RxUtils.applySchedulers((this.target as ConsumptionViewModel).apiServiceV2.sortBillingAccountList(upstream.data?.caList))
                    }
                } else {
                    orOther()
                }
            }
            4 -> {
                // Terminal step of the account-list chain: the indicator is hidden before the list
                // is handled, and a null registration id becomes an empty string.
                val response = p1 as BillingAccountListResponse
                val viewModel = this.payload as ConsumptionViewModel
                val regId = this.target as String?
                viewModel.activityIndicator.hide()
                viewModel.handleAccountList(response, regId.orEmpty())
            }
            // Requests consumption history for the bill duration, using the id in target.
            3 -> return RxUtils.applySchedulers(
                (this.payload as ConsumptionHistoryViewModel).fetchConsumptionHistory(
                    DurationControl.Bill,
                    this.target as String
                )
            ).materialize()
            // Sends the analytics event as a side effect, then returns the option item paired with
            // the screen's current language.
            2 -> return (this.target as MoveInItemViewHolder)
                .also {
                    Tracking.track(
                        ProfileManagementClickEvent(
                            "app_language_select",
                            "NESUpw",
                            (it.rootView as OptionItemView).optionItem.item().title,
                            "GkCge1",
                            "profile_management_app_language"
                        )
                    )
                }.let { (it.rootView as OptionItemView).optionItem } to (this.payload as ProfileLanguageScreen).language
            // Returns the text typed in the holder's mobile input paired with the screen's label.
            1 -> return (this.target as MoveInItemViewHolder).let { holder ->
                (holder.rootView as AddMobileView).binding.input.textField.text.toString()
            } to (this.payload as EditAccountLabelScreen).label
            // p1 is an error message for the holder's input; the result of the also block is
            // discarded, so this branch returns Unit.
            0 -> {
                (p1 as String)
                    .also {
                        val vh = (this.target as MoveInItemViewHolder)
                        (this.payload as AddAccountScreen).let { screen ->
                            if (it.contains(LanguageStrings.getString(R.string.bp_web_registration))) {
                                // The placeholder in braces is passed to getClpUrl, which is
                                // expected to fill in the language segment.
                                val builtUrl = ((screen.interactor)
                                    .getClpUrl("https://portal.example/{language}/login/registration.aspx"))
                                val errorMsgView = (vh.rootView as AddAccountView).binding.input
                                val messageString = LanguageStrings.getString(R.string.register_with_clp)

                                // With no localized template the error is cleared, and the local
                                // return leaves only this let block.
                                if (messageString.isBlank()) {
                                    errorMsgView.setErrorMessage("")
                                    return@let
                                }

                                // A single space is set first so the error label is in its error
                                // state before the spannable replaces its text.
                                errorMsgView.setErrorMessage(" ")

                                // The localized template is expected to contain a format
                                // placeholder where the built address is inserted before the HTML
                                // is parsed.
                                val spannedTextStr = String.format(messageString, builtUrl)
                                val textWithTags = HtmlCompat.fromHtml(spannedTextStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                val spannable = SpannableStringBuilder(textWithTags)
                                // Each URLSpan from the parsed HTML is replaced, at the same range
                                // and with the same flags, by a LinkClickSpan that wraps the
                                // original span and the input view; the old span is then removed
                                // so only the new click handling applies.
                                spannable.getSpans(0, textWithTags.length, URLSpan::class.java).forEach { urlSpans ->
                                    val start: Int = spannable.getSpanStart(urlSpans)
                                    val end: Int = spannable.getSpanEnd(urlSpans)
                                    val flags: Int = spannable.getSpanFlags(urlSpans)
                                    spannable.setSpan(
                                        LinkClickSpan(
                                            urlSpans,
                                            errorMsgView
                                        ), start, end, flags
                                    )
                                    spannable.removeSpan(urlSpans)
                                }

                                (errorMsgView.binding.errorLabel as TextView).also {
                                    it.text = spannable
                                    // Without LinkMovementMethod the TextView would not pass taps
                                    // on to the clickable spans.
                                    it.movementMethod = LinkMovementMethod.getInstance()
                                }
                            } else {
                                (vh.rootView as AddAccountView).binding.input.setErrorMessage(it)
                            }
                        }
                    }
            }
            else -> {
                // p1 is a numeric choice; only 0 records the rating flag and opens the store
                // listing with an ACTION_VIEW intent started from the HomeScreen, and any other
                // value does nothing.
                if ((p1 as Number).toInt() == 0) {
                    (this.payload as SharedPreferences).edit().putBoolean(
                        "AppRatingBoolKey", true).apply()

                    val navIntent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=com.example.app&hl=en"
                        )
                    )
                    (this.target as HomeScreen).startActivity(navIntent)
                }
            }
        }
        // Branches that do not return earlier, such as kinds 0, 4, 14 and 17 and the else branch,
        // end here with Unit.
        return Unit
    }
}
