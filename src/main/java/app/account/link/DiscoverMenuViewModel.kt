/*
 * Drives the home and Discover menu: it decides from the service availability answer whether each
 * menu button is shown, and it turns a tapped button into an in-app route, a webview URL, a deep
 * link or an external browser intent. Some buttons need a network call first, and this class runs
 * those calls too. Results go out on the EventRelay fields of streams (an Output), which the
 * screen subscribes to. Failed calls push Unit on showErrorHandler. onMenuButtonTapped picks the
 * target from a button's metadata and passes internal ids to navigateToDiscoverLink, whose branch
 * depends on whether the user is logged in. Subscriptions made here go into disposables or into
 * the CompositeDisposable the caller passes.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import android.content.Intent
import android.net.Uri
import android.util.Base64
import analytics.electricity.AddElectricityEvent
import analytics.move.MoveEvent
import api.ApiService
import app.api.UserInfoService2
import app.events.AccountAssociationEvent
import app.json.JsonConverter
import app.navigation.MainRouter
import app.relay.EventRelay
import io.reactivex.rxkotlin.addTo as disposeWith
import app.rx.observeOnMain
import app.rx.subscribeOnIo
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.token.TokenService
import com.belvavex.clp_revamp.modules.common.convertToAemExternalUrl
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.isValidUri
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.common.utils.UniversalLinkUtils
import com.belvavex.clp_revamp.modules.home.models.EvMoveInTokenContentModel
import com.belvavex.clp_revamp.modules.home.models.EvMoveInTokenResponse
import com.belvavex.clp_revamp.modules.home.models.FitButtonPermissionModel
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.NonFitButtonPermissionModel
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import analytics.event.Tracking

/**
 * The dependencies are public vals. activityIndicator is the progress overlay, and its activity is
 * also used by openExternalUrl to start browser intents.
 */
class DiscoverMenuViewModel(val router: MainRouter,
                            val userInfoService: UserInfoService2,
                            val clpServiceV2: ApiService,
                            val activityIndicator : ProgressOverlay,
                            val clpCommonInteraction: ClpCommonInteractor,
                            val tokenService: TokenService
) : ViewModelDispatcher() {


    fun buildEvMoveInQuery(tokenRes: EvMoveInTokenResponse): String {
        // Returns "?t=<content>" when the response carries non-empty content and "" otherwise, so
        // callers can always append the result to a base address. For content "abc" the result is
        // "?t=abc"; for null data, null content or "" content it is "". The chain works as
        // follows: isNullOrEmpty().not() is true only for real content, takeIf keeps only true,
        // and let builds the query.
        val currentMoveInToken = tokenRes.data?.content.isNullOrEmpty()?.not()?.takeIf { it }?.let {
            "?t=${tokenRes.data?.content}"
        }
        return currentMoveInToken.orEmpty()
    }

    // The "serviceablityId" metadata has the form <permissionGroup>_<field>; the field is read from the
    // matching permission model by reflection.
    fun serviceablityFromServer(menuButton : MenuButton?, serviceAvailable : ServiceAvailableModel) : Boolean {
        // A button flagged hideButton is hidden whatever the availability answer says.
        if (menuButton?.hideButton == true) {
            return false
        }

        // The metadata name is matched case-insensitively. A button with no such entry, or with a
        // null value, is shown.
        val values = menuButton?.metadata?.stringMetadata?.find{ it?.name?.lowercase() == "serviceablityId".lowercase() }?.value?.let {
            it
        } ?: return true

        val components = values?.split("_") ?: return true

        // Metadata without exactly one underscore leaves the button shown. For example,
        // "fitButtonPermission_a_b" splits into three parts and gives true.
        if (components.size != 2) {
            return true
        }

        // For "nonFitButtonPermission_abc", type is "nonFitButtonPermission" and field is "abc",
        // so the member named abc of NonFitButtonPermissionModel is called on the server's model.
        val type = components[0]
        val field = components[1]

        return when (type) {
            "fitButtonPermission" -> {
                // Reflection finds the first member of the model class with the field's name and
                // calls it with the server's model as receiver. A missing permission model, a
                // missing member or a non-Boolean result all give false, so the button is hidden.
                serviceAvailable?.fitButtonPermission?.let { fitButtonPermission ->
                    val property = FitButtonPermissionModel::class.members.find { it.name == field }
                    property?.call(fitButtonPermission)
                } as? Boolean ?: false
            }

            "nonFitButtonPermission" -> {
                serviceAvailable?.nonFitButtonPermission?.let { nonFitButtonPermission ->
                    val property = NonFitButtonPermissionModel::class.members.find { it.name == field }
                    property?.call(nonFitButtonPermission)
                } as? Boolean ?: false
            }
            else -> {
                // An unknown group prefix hides the button, while the malformed metadata cases
                // above show it.
                false
            }
        }
    }

    /**
     * Sends an association request and reports each outcome on associationStatus as a pair of the
     * type and the response's toString, or null as the second value on error.
     */
    fun submitAssociation(type: String, account: String, disposeBag: CompositeDisposable) {
        // Maps the type to the one-letter action in the request. DEEPLINK and CANCEL share "D",
        // and any other type sends an empty action.
        val action = when (type) {
            "ASSOCIATION_TYPE_ADD" -> "A"
            "ASSOCIATION_TYPE_RESEND" -> "R"
            "ASSOCIATION_TYPE_DEEPLINK", "ASSOCIATION_TYPE_CANCEL" -> "D"
            else -> ""
        }
        val req = Bodys.AssociationReq(account, action)
        // The indicator starts before the request is even subscribed, and the first non-completion
        // notification below stops it.
        activityIndicator.start()
        // materialize turns both the response and an error into ordinary items, so the subscriber
        // never gets onError. Dropping the completion leaves one item per call. The indicator stop
        // runs before the hop to the main thread.
        clpServiceV2.submitAssociation(req).subscribeOnIo()
            .materialize()
            .filter { !it.isOnComplete }
            .doOnNext { activityIndicator.stop() }
            .observeOnMain()
            .doOnNext { notification ->
                if (notification.isOnError) {
                    // An error fires the handler relay first, and then the subscriber below still
                    // sends the pair with null to associationStatus.
                    streams.showErrorHandler.accept(Unit)
                }
            }
            .subscribe { notification ->
                streams.associationStatus.accept(type to notification.value?.toString())
                // A done cancellation is UnAssociationScreen's submit (UnAssociationSubmitHandler).
                if (type == "ASSOCIATION_TYPE_CANCEL" && notification.isOnNext) streams.didSubmit.accept("true")
            }.disposeWith(disposeBag)
    }

    /**
     * Opens one of three EV pages chosen by url. A logged-in user first gets an encrypted token
     * for the ?t= query, while a guest gets the page with no query. Any other url value opens
     * nothing, although a logged-in call still runs the token request.
     */
    fun handleEvLink(url:String, disposable: CompositeDisposable) {
        val isLogin = userInfoService.isLoggedIn()
        if (isLogin) {
            // The request body is the JSON of the token model, turned into UTF-8 bytes and then
            // into Base64 without line breaks. A null access token is put in the model as "".
            val jsonStr = JsonConverter().toJson(EvMoveInTokenContentModel(tokenService.accessToken ?: ""))
            val body64Base = jsonStr.toByteArray(Charsets.UTF_8).let {
                Base64.encodeToString(it, Base64.NO_WRAP)
            }
            val body = Bodys.EvMoveInTokenReq(body64Base)

            // Starting from just("") makes the indicator start at subscription time rather than
            // when this method runs; flatMap then sends the token request on IO.
            Observable.just("")
                .doOnNext { activityIndicator.start() }
                .flatMap {
                    clpServiceV2.encryptEvMoveInToken(body).subscribeOnIo()
                }
               .doOnNext { activityIndicator.stop() }
                .doOnNext { response -> println(response.data?.content.isNullOrEmpty()) }
                .observeOnMain()
                .subscribe({ response ->
                    val query = buildEvMoveInQuery(response)
                    // A response with empty content still reaches this point. buildEvMoveInQuery
                    // then returns "", and the page opens without ?t=.
                    when (url) {
                        "EV_MOVE_IN" -> {
                            // The move-in link leaves the app. The other two open in the in-app
                            // webview, the ?t= query carrying the encrypted token.
                            openExternalUrl(clpCommonInteraction.getClpUrl("https://www.power-utility.example/services/{language}/ev/ev-move-in-redirect" + query))
                        }
                        "EV_INFORMATION" -> {
                            router.navigateTo(MainRoute.Webview("https://www.power-utility.example/services/{language}/ev/ev-information-redirect" + query, isTokenPreSet = false))
                        }
                        "TARIFF_FOR_EV_CHARGING" -> {
                            router.navigateTo(MainRoute.Webview("https://www.power-utility.example/services/{language}/ev/ev-change-tariff-redirect" + query, isTokenPreSet = false))
                        }
                    }
                }, {
                    // The doOnNext above stops the indicator only when a response arrives, so the
                    // error path has to stop it here too.
                    activityIndicator.stop()
                    streams.showErrorHandler.accept(Unit)
                }).disposeWith(disposable)
        } else {
            // Guests get the same three targets as the logged-in branch, with no token query.
            when(url) {
                "EV_MOVE_IN" -> {
                    openExternalUrl(clpCommonInteraction.getClpUrl("https://www.power-utility.example/services/{language}/ev/ev-move-in-redirect"))
                }
                "EV_INFORMATION" -> {
                    router.navigateTo(MainRoute.Webview("https://www.power-utility.example/services/{language}/ev/ev-information-redirect", isTokenPreSet = false))
                }
                "TARIFF_FOR_EV_CHARGING" -> {
                    router.navigateTo(MainRoute.Webview("https://www.power-utility.example/services/{language}/ev/ev-change-tariff-redirect", isTokenPreSet = false))
                }
            }
        }
    }


    /**
     * Collects the chains started by navigateToDiscoverLink and openVelvivelEshop. It is a var, so
     * replacing it leaves chains already added in the old container.
     */
    var disposables = CompositeDisposable()

    val clpCommonInteractor get() = clpCommonInteraction


    /**
     * Routes an internal Discover id. The ids before the isLoggedIn case open for everyone. The
     * logged-in branch handles member ids, and the else branch shows guests a public page for some
     * ids and the login landing for the rest. The first matching case wins, and a logged-in id
     * that no inner case matches does nothing.
     */
    fun navigateToDiscoverLink(menuButton: MenuButton?, urlString: String?) {

        // The id is stored before routing, including an id that matches no case.
        userInfoService.selectedDiscoverLink = urlString

        when {
            urlString == "DISCOVER_ELECTIRC_VEHICLE" -> {
                val urlStr = "https://www.power-utility.example/services/{language}/evindex"
                router.navigateTo(MainRoute.Webview(urlStr))
            }

            urlString == "DISCOVER_POWER_CONNECT" -> {
                val urlStr =
                    "https://www.power-utility.example/{language}/residential/power-connect.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
                router.navigateTo(
                    MainRoute.Webview(
                        urlStr
                    )
                )
            }

            urlString == "DISCOVER_SUPPORT" -> {
                val urlStr = "https://www.power-utility.example/{language}/help-support.html"
                router.navigateTo(MainRoute.Webview(urlStr))
            }

            urlString == "DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME" -> {
                val urlStr =
                    "https://www.power-utility.example/{language}/business/low-carbon-solutions/funds-and-subsidies/electrical-equipment-upgrade-scheme.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
                router.navigateTo(
                    MainRoute.Webview(
                        urlStr
                    )
                )
            }

            urlString == "DISCOVER_ECO_BUILDING_FUN" -> {
                val urlStr =
                    "https://www.power-utility.example/{language}/business/low-carbon-solutions/funds-and-subsidies/eco-building-fund?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
                router.navigateTo(
                    MainRoute.Webview(
                        urlStr
                    )
                )
            }

            urlString == "DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION" -> {
                val urlStr =
                    "https://www.power-utility.example/services/{language}/appointment-for-installation-inspection"
                router.navigateTo(
                    MainRoute.Webview(
                        urlStr
                    )
                )
            }

            urlString == "DISCOVER_PROGRESS_TRACKING" -> {
                val urlStr = "https://www.power-utility.example/services/{language}/application-progress-tracking"
                router.navigateTo(MainRoute.Webview(urlStr))
            }

            urlString == "DISCOVER_CHARGING_LOCATIONS" -> {

                val urlStr = "https://www.power-utility.example/services/{language}/evindex"
                router.navigateTo(MainRoute.Webview(urlStr))

            }

            // Tracks the same association event as DISCOVER_ADD_ASSOCIATED_ACCOUNT before it opens
            // the hall of fame account route.
            urlString == "DISCOVER_HALL_OF_FRAME" -> {
                Tracking.track(
                    AccountAssociationEvent(
                        "add_associated_account",
                        "Xbgmg3",
                        "Add associated account",
                        "Ip42BK",
                        "account_association_discover"
                    )
                )
                router.navigateTo(MainRoute.HallOfFameAccount())
            }

            // Fetches availability only to surface its error. The error goes to showErrorHandler
            // and, as the Throwable, to errors, while a successful answer is dropped. The
            // completion is not filtered here, so onNext also sees it, with a null error.
            urlString == "DISCOVER_ERROR_TEST" -> {
                Observable.just(1)
                .flatMap { clpServiceV2.getServiceAvailability().subscribeOnIo().materialize() }
                .doOnNext { notification ->
                    if (notification.isOnError) {
                        streams.showErrorHandler.accept(Unit)
                    }
                }
                .observeOnMain()
                .subscribeBy (
                    onNext = { notification ->
                        notification.error?.let { streams.errors.accept(it) }
                    }
                ).disposeWith(disposables)
            }

            // Reached only when no public id matched. Because login is checked inside the when, a
            // guest falls through to else.
            userInfoService.isLoggedIn() -> {

                when {

                    urlString == "DISCOVER_LETTERS" -> {
                        Tracking.track(
                            AccountAssociationEvent(
                                "add_associated_account",
                                "Xbgmg3",
                                "Add associated account",
                                "Ip42BK",
                                "account_association_discover"
                            )
                        )
                        // The account selection route gets "FIT_LETTER" as its flow key, while
                        // DISCOVER_FIT_PROGRESS_TRACKING passes "FIT_TRACKING_PROGRESS" and
                        // DISCOVER_GENERATION_DASHBOARD passes "".
                        router.navigateTo(MainRoute.SelectYourAcount("FIT_LETTER"))

                    }

                    urlString == "DISCOVER_REC_PURCHASE_FORM" -> {
                        // Clears the stored REC form and selection so the form opens empty.
                        userInfoService.recPurchaseForm = null
                        userInfoService.recPurchaseSelection = null
                        router.navigateTo(MainRoute.RecPurchaseForm())
                    }

                    urlString == "DISCOVER_ADD_ELECTRICITY_SERVICE" -> {
                        AddElectricityEvent(
                            "apply_for_add_electricity_service",
                            "wkFTpv",
                            "Add electricity service",
                            "NEeG7S",
                            "add_electricity_discover"
                        ).let { Tracking.track(it) }
                        router.navigateTo(MainRoute.AddElectricity())
                    }
                    urlString == "DISCOVER_MOVE_OUT" -> {
                        MoveEvent(
                            "apply_for_move_out",
                            "d40NPn",
                            "Move out",
                            "jjfym2",
                            "move_out_discover",
                            false
                        ).let { Tracking.track(it) }
                        // apply changes the shared moveInRequest in place before it is assigned
                        // back, so the MoveOut route sees the move-out flow type and subtype
                        // there. The earlier moveOutRequest is cleared.
                        userInfoService.moveInRequest = userInfoService.moveInRequest.apply {
                            moveFlowType = "MOVE_FLOW_MOVE_OUT"
                            moveFlowSubType = "MOVE_FLOW_MOVE_OUT"
                        }
                        userInfoService.moveOutRequest = null
                        router.navigateTo(MainRoute.MoveOut())
                    }

                    urlString == "DISCOVER_VIEW_CONSUMPTION" -> {
                        router.navigateTo(MainRoute.ConsumptionContractLanding(""))
                    }
                    urlString == "DISCOVER_TARIFFS_FOR_EV_CHARGING" -> {
                        // Goes through handleEvLink, which adds the encrypted token because this
                        // branch is logged in.
                        handleEvLink("TARIFF_FOR_EV_CHARGING", disposables)
                    }

                    urlString == "DISCOVER_PROGRAMME_DETAILS" -> {

                        // Business users get the business feed-in tariff page, and everyone else
                        // gets the residential one.
                        if (userInfoService.isBusinessUser()) {
                            val urlStr = "https://www.power-utility.example/{language}/business/low-carbon-solutions/renewable-energy/feed-in-tariff-business?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
                            router.navigateTo(MainRoute.Webview(urlStr))
                        } else {
                            val urlStr = "https://www.power-utility.example/{language}/residential/low-carbon-living/feed-in-tariff-residential?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
                            router.navigateTo(MainRoute.Webview(urlStr))
                        }
                    }

                    urlString == "DISCOVER_FIT_PROGRESS_TRACKING" -> {
                        Tracking.track(
                            AccountAssociationEvent(
                                "add_associated_account",
                                "Xbgmg3",
                                "Add associated account",
                                "Ip42BK",
                                "account_association_discover"
                            )
                        )
                        router.navigateTo(MainRoute.SelectYourAcount("FIT_TRACKING_PROGRESS"))

                    }

                    urlString == "DISCOVER_ELECTIRC_ACCOUNT_TERMINATION" -> {

                        // Same route as DISCOVER_MOVE_OUT, but with subtype MOVE_FLOW_TERMINATE_EV
                        // and no tracking event.
                        userInfoService.moveInRequest = userInfoService.moveInRequest.apply {
                            moveFlowType = "MOVE_FLOW_MOVE_OUT"
                            moveFlowSubType = "MOVE_FLOW_TERMINATE_EV"
                        }
                        userInfoService.moveOutRequest = null
                        router.navigateTo(MainRoute.MoveOut())

                    }

                    urlString == "DISCOVER_MOVE_IN" -> {
                        router.navigateTo(MainRoute.MoveIn())
                    }

                    urlString == "DISCOVER_GENERATION_DASHBOARD" -> {
                        router.navigateTo(MainRoute.SelectYourAcount(""))
                    }

                    // A match here means urlString is one of the two ids, so the non-empty check
                    // below always passes.
                    urlString in arrayOf("DISCOVER_ECO_FUN", "DISCOVER_SUMMER_SAVER_REBATE") -> {

                        if (urlString?.isNotEmpty() == true) {
                            if (urlString == "DISCOVER_ECO_FUN") {
                                // Eco-fun only signals the screen, with "" as the second value of
                                // the pair.
                                streams.menuTouchTriggerEcoFun.accept(urlString to "")

                            } else {
                                // Only an account with no CA or exactly one CA goes to the landing page
                                val caList = userInfoService.profileData?.caList
                                    ?.takeIf { it.isEmpty() || it.size == 1 }

                                // caList is null when the profile or list is missing or when there
                                // are two or more CAs. In that case the id goes out on
                                // menuTouchTriggerEmpty, which Output also exposes as tabSelected.
                                if (caList != null) {
                                    // With one CA, its ca value is used. With an empty list, caObj
                                    // stays "".
                                    val caObj = if (caList.size == 1) caList[0].ca.toString() else ""

                                    // In this branch urlString can only be
                                    // DISCOVER_SUMMER_SAVER_REBATE, so an empty CA value opens
                                    // SSOSsrNoCa.
                                    if (caObj.isEmpty() && urlString == "DISCOVER_SUMMER_SAVER_REBATE") {
                                        router.navigateTo(MainRoute.SSOSsrNoCa())
                                    } else {
                                        // The {ca} slot is filled before getClpUrl runs, and its
                                        // result then passes through insertAccessToken.
                                        val urlStr = clpCommonInteraction.getClpUrl("https://www.power-utility.example/services/{language}/SSO/ssr-landing-page?caNumber={ca}&accessToken={token}&source=Mob-web"
                                            .replace("{ca}", caObj)
                                        ).let { clpCommonInteraction.insertAccessToken(it) }

                                        router.navigateTo(MainRoute.Webview(urlStr))
                                    }
                                } else {
                                    streams.menuTouchTriggerEmpty.accept(urlString)
                                }
                            }

                        }
                    }

                    urlString == "DISCOVER_ADD_ASSOCIATED_ACCOUNT" -> {

                        Tracking.track(
                            AccountAssociationEvent(
                                "add_associated_account",
                                "Xbgmg3",
                                "Add associated account",
                                "Ip42BK",
                                "account_association_discover"
                            )
                        )

                        // The indicator starts when the chain is subscribed, and it is stopped
                        // when a response or an error arrives.
                        Observable.just(1).doOnNext { activityIndicator.start() }
                            .flatMap { clpServiceV2.getMyServicesCa(true).subscribeOnIo() }
                            .doOnNext { activityIndicator.stop() }
                            .observeOnMain()
                            .subscribe({
                                // The CA response goes out unchanged on dataSource. The error
                                // handler below stops the indicator, because the doOnNext stop
                                // runs only on a response.
                                streams.dataSource.accept(it)
                            }, {
                                activityIndicator.stop()
                                streams.showErrorHandler.accept(Unit)
                            }).disposeWith(disposables)
                    }

                    urlString == "DISCOVER_HOME_MOVE" -> {
                        MoveEvent(
                            "aaply_for_home_move",
                            "MwkuoK",
                            "Move out and Move in",
                            "jjfym2",
                            "home_move_discover"
                        ).let { Tracking.track(it) }
                        router.navigateTo(MainRoute.AlraVo())
                    }


                    urlString == "DISCOVER_APPLICATION_FORM" -> {
                        // Resets the stored FIT form, and the route receives the business flag.
                        userInfoService.fitApplicationForm = null
                        router.navigateTo(MainRoute.FITApplicationForm(userInfoService.isBusinessUser()))
                    }

                    urlString == "DISCOVER_REC_PROGRAMME_DETAILS" -> {
                        // Account types NRT, NRTChild and NRTParent get the business REC page. Any
                        // other type, or a null availability, gets the residential page.
                        if (userInfoService.serviceAvailable?.accountType == "NRT" || userInfoService.serviceAvailable?.accountType == "NRTChild" || userInfoService.serviceAvailable?.accountType == "NRTParent") {
                            router.navigateTo(
                                MainRoute.Webview(
                                    "https://www.power-utility.example/{language}/business/low-carbon-solutions/renewable-energy/renewable-energy-certificates-business"
                                )
                            )
                        } else {
                            router.navigateTo(
                                MainRoute.Webview(
                                    "https://www.power-utility.example/{language}/residential/low-carbon-living/renewable-energy-certificates-residential"
                                )
                            )
                        }

                    }


                    urlString == "DISCOVER_ELECTIRC_SUPPLY_APPLICATION_FOR_EV_CHARGING" -> {
                        // The EV ids share handleEvLink, which picks the target from the key
                        // passed here.
                        handleEvLink("EV_MOVE_IN", disposables)
                    }

                    urlString == "DISCOVER_EV_INFORMATION" -> {
                        handleEvLink("EV_INFORMATION", disposables)
                    }

                    urlString == "DISCOVER_VELVIVEL_ESHOP" -> {
                        // openVelvivelEshop checks login itself, so the guest branch below makes
                        // the same call.
                        openVelvivelEshop()
                    }

                    urlString == "DISCOVER_EEUS_APPLICATION_FORM" -> {
                       // A fresh EEUS request replaces any earlier one before the landing opens.
                       userInfoService.eeusApplicationReq =  Bodys.EEUSAddApplicationReq()
                       router.navigateTo(MainRoute.EeusLanding())
                    }
                }

            }

            else -> {
                // Guests get public pages for a few ids. Move-in and every other id keep the
                // tapped button in pendingMenuButton.
                when {

                    urlString == "DISCOVER_SUMMER_SAVER_REBATE" -> {
                        router.navigateTo(MainRoute.Webview("https://www.power-utility.example/{language}/residential/smart-meters/summer-saver-rebate"))
                    }

                    urlString == "DISCOVER_REC_PROGRAMME_DETAILS" -> {
                        router.navigateTo(
                            MainRoute.Webview(
                                "https://www.power-utility.example/{language}/residential/low-carbon-living/renewable-energy-certificates-residential"
                            )
                        )
                    }

                    urlString == "DISCOVER_TARIFFS_FOR_EV_CHARGING" -> {
                       // Guests open the tariff page without the token query that handleEvLink
                       // adds for members.
                       router.navigateTo(MainRoute.Webview(
                           "https://www.power-utility.example/services/{language}/ev/ev-change-tariff-redirect",
                           isTokenPreSet = false
                       ))
                    }

                    urlString == "DISCOVER_MOVE_IN" -> {
                        // The button is stored after navigation is requested, as in the fallback
                        // below.
                        router.navigateTo(MainRoute.PreLoginMoveIn())
                        // kept for the log-in the move-in asks for, as for the buttons below
                        userInfoService.pendingMenuButton = menuButton
                    }

                    urlString == "DISCOVER_ELECTIRC_SUPPLY_APPLICATION_FOR_EV_CHARGING" -> {
                        // Opens the external move-in page without a token, as handleEvLink does
                        // for guests.
                        openExternalUrl(clpCommonInteraction.getClpUrl("https://www.power-utility.example/services/{language}/ev/ev-move-in-redirect"))
                    }

                    urlString == "DISCOVER_EV_INFORMATION" -> {
                       router.navigateTo(MainRoute.Webview(
                           "https://www.power-utility.example/services/{language}/ev/ev-information-redirect",
                           isTokenPreSet = false
                       ))
                    }
                    urlString == "DISCOVER_VELVIVEL_ESHOP" -> {
                        openVelvivelEshop()
                    }
                    else -> {
                        // Any other id, including member-only ids and a null id, opens the login
                        // landing.
                        router.navigateTo(MainRoute.LoginLanding())
                        userInfoService.pendingMenuButton = menuButton

                    }
               }

            }
        }

    }

    /**
     * Picks the target of a tapped button. The aosId metadata comes first, then a deep link, then
     * a universal link converted to a deep link, and last a webview or external browser chosen by
     * browserType.
     */
    fun onMenuButtonTapped (menuButton: MenuButton?) {
        val buttonType = menuButton?.type
        // The name is matched exactly and case-sensitively here, unlike the serviceablityId
        // lookup.
        val buttonUrlString = menuButton?.metadata?.stringMetadata?.find { it?.name == "aosId" }?.value
        val browserType = menuButton?.browserType
        var landingURLString = menuButton?.buttonLandingUrl
        val linkOptionalUrlString = menuButton?.linkOptional.orEmpty()

        var newURLString = landingURLString

        // For business users a non-empty linkOptional replaces the landing URL.
        if (userInfoService.isBusinessUser()) {
            if (linkOptionalUrlString.isNotEmpty()) {
                newURLString = linkOptionalUrlString
            }
        }

        landingURLString = newURLString

        val landingPath = "/content/clphk-postlogin/language-masters"
        if (!landingURLString.isNullOrEmpty())
            // A URL ending with the language-masters path is passed through
            // convertToAemExternalUrl and given the site's base address as prefix.
            if (landingURLString.endsWith(landingPath)) {
                landingURLString =
                    "https://www.power-utility.example/" + landingURLString.convertToAemExternalUrl()

            }

        // Internal buttons navigate only by aosId, and with no aosId they do nothing.
        if (buttonType == "InternalButtonModelModel") {
            if (buttonUrlString.isNullOrEmpty().not()) {
                navigateToDiscoverLink(menuButton, buttonUrlString)
            }
        } else {
            if (buttonUrlString.isNullOrEmpty().not()) {
                navigateToDiscoverLink(menuButton, buttonUrlString)
            } else if (landingURLString?.contains("clphk") == true &&  landingURLString?.isValidUri() == true) {
                // A valid URI containing "clphk" is loaded as a deep link unchanged.
                DeepLinkUtils.load(Uri.parse(landingURLString))
            } else if (
                landingURLString.isNullOrEmpty().not() && landingURLString?.isValidUri() == true &&
                UniversalLinkUtils.convertUniversalLinkToDeeplink(Uri.parse(landingURLString)) != null
            ) {
                // The conversion runs twice here, once in the condition and once to load.
                UniversalLinkUtils.convertUniversalLinkToDeeplink(Uri.parse(landingURLString))
                    ?.let { DeepLinkUtils.load(it) }
            } else if (browserType == "1") {
                // browserType "1" opens the in-app webview and "2" opens the external browser.
                router.navigateTo(MainRoute.Webview(landingURLString.orEmpty()))
            } else if (browserType == "2") {
                openExternalUrl(landingURLString.orEmpty())
            } else if (buttonUrlString.isNullOrEmpty() && browserType.isNullOrEmpty()) {
                // With no aosId and no browserType, the URL opens in the webview. Any other
                // browserType value does nothing.
                router.navigateTo(MainRoute.Webview(landingURLString.orEmpty()))
            }
        }

    }

    fun openExternalUrl(url:String) {
        // Nothing opens when the overlay has no activity. Otherwise an ACTION_VIEW intent is
        // started with the parsed URL.
        activityIndicator.activity?.let { activity->
            val baseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(baseIntent)
        }
    }

    /**
     * The indicator starts as soon as this method runs with showLoading true, but the request runs
     * only once the caller subscribes to the returned Observable.
     */
    fun loadMenuItems(showLoading: Boolean): Observable<Unit> {
        if (showLoading) {
            activityIndicator.start()
        }
        // Errors are materialized, so the returned stream never fails; it gives one Unit, for the
        // answer or the error, and not another for the completion.
        return clpServiceV2.getServiceAvailability().subscribeOnIo()
            .materialize()
            .filter { !it.isOnComplete }
            .doOnNext { notification ->
                if (notification.isOnError) {
                    // The error is reported here, before the hop to the main thread, and the item
                    // still passes on as Unit.
                    streams.showErrorHandler.accept(Unit)
                }
            }
            .observeOnMain()
            .doFinally {
                // doFinally runs on completion, on error or on disposal, so the indicator is
                // stopped however the stream ends.
                if (showLoading) {
                    activityIndicator.stop()
                }
            }
            .map { notification ->
                notification.value?.let { ServiceAvailableLambda(this).invoke(it); streams.serviceAvailability.accept(it) }
                Unit
            }
    }

    /**
     * Logged-in users who are not restricted get an SSO token added to the shop URL, and everyone
     * else gets the shop URL without a token.
     */
    fun openVelvivelEshop() {

        val loggedIn = userInfoService.isLoggedIn()

        if (loggedIn && !userInfoService.isRestrictedAccount()) {

            activityIndicator.start()

            // A response with null data is filtered out, so nothing opens, but the completion
            // still stops the indicator.
            Observable.just(1)
            .flatMap {
                    // The token is requested for the user's CA number, with "Velvivel" as the
                    // second field.
                    clpServiceV2.getVelvivelSsoToken(Bodys.VelvivelSSOTokenReq(userInfoService.caNumber(), "Velvivel")).subscribeOnIo()
                }
            .observeOnMain()
            .filter { response -> response.data != null }
            .map { response ->
                    clpCommonInteraction.getClpUrl("https://www.home-shop.example/{language}/?inapp=true&token=" + response.data?.encryptedToken.orEmpty())
            }
            .doOnError { activityIndicator.stop() }
            .doOnComplete { activityIndicator.stop() }
            .observeOnMain()
            .subscribeBy (
                onNext = { url -> openExternalUrl(url) },
                onError = { streams.showErrorHandler.accept(Unit) }
            ).disposeWith(disposables)

        } else {
            // Guests and restricted accounts skip the token request and the indicator.
            openExternalUrl(clpCommonInteraction.getClpUrl("https://www.home-shop.example/{language}/?inapp=true"))
        }
    }


    /**
     * loadMenuData defaults to an empty Observable, which completes without items.
     */
    data class Input(var loadMenuData : Observable<Unit> = Observable.empty())
    /**
     * The first twelve relays have no default and are filled in order by streams below, and the
     * rest create their own.
     */
    data class Output(
        val myServicesList: EventRelay<String> ,
        val menuTouchTrigger:  EventRelay<String>,
        val menuTouchTriggerEmpty:  EventRelay<String>,
        val menuTouchTriggerEcoFun:  EventRelay<Pair<String, String>>,
        val dataSource: EventRelay<Any> ,
        val associationStatus: EventRelay<Pair<String, String?>> ,
        val showErrorHandler: EventRelay<Unit>,
        val serviceAvailability: EventRelay<Any>,
        val menuData: EventRelay<Input>,
        val velvivelBillingList: EventRelay<Any>,
        val errShow: EventRelay<Unit>,
        val errors: EventRelay<Any>,
        val loginState: EventRelay<Boolean> = EventRelay.create(),
        val pendingLink: EventRelay<Pair<String, String>> = EventRelay.create(),
        val profileTapped: EventRelay<Unit> = EventRelay.create(),
        val confirmation: EventRelay<Any> = EventRelay.create(),
        val errorCode: EventRelay<String> = EventRelay.create(),
        val responseCode: EventRelay<Int?> = EventRelay.create(),
        val associationResult: EventRelay<String> = EventRelay.create(),
        val statusFlag: EventRelay<String> = EventRelay.create(),
        val triggerFetchSSOToken: EventRelay<Pair<String, String>> = EventRelay.create(),
        val errorMessage: EventRelay<String> = EventRelay.create(),
        val didSubmit: EventRelay<Any> = EventRelay.create(),
        val didCompleteSubmit: EventRelay<Any> = EventRelay.create(),
        val showVelvivelEcoFunSelectAccountView: EventRelay<String> = EventRelay.create(),
        val error: EventRelay<Throwable> = EventRelay.create(),
    ) {
        /** The home shell's names: an id needing an account choice, and an eco-fun link with its account. */
        val tabSelected get() = menuTouchTriggerEmpty
        val tabSelectedId get() = menuTouchTriggerEcoFun
    }

    /**
     * outputs and output both return the same Output instance.
     */
    val outputs get() = streams
    val output get() = streams

    /** Associates an account from the association form; success is "true" on associationResult. */
    fun associateAccount(type: String, account: String, disposeBag: CompositeDisposable) {
        activityIndicator.start()
        // Only ASSOCIATION_TYPE_ADD maps to "A", and every other type sends an empty action,
        // unlike submitAssociation. Errors go to errors as the code from getErrorCode, and
        // showErrorHandler does not fire.
        clpServiceV2.submitAssociation(Bodys.AssociationReq(account, if (type == "ASSOCIATION_TYPE_ADD") "A" else ""))
            .subscribeOnIo().observeOnMain()
            .doFinally { activityIndicator.stop() }
            .subscribe({ AssociationSuccessAction(this).invoke(it) }, { streams.errors.accept(it.getErrorCode()) })
            .disposeWith(disposeBag)
    }

    /** The account chosen for the pending Discover link. */
    var pendingSelection: String = ""

    /** Opens a home or Discover menu button. */
    fun openMenu(menuButton: MenuButton) = onMenuButtonTapped(menuButton)
    fun onMenuClick(menuButton: MenuButton) = onMenuButtonTapped(menuButton)

    /** Service availability reloaded before a pending menu opens. */
    fun fetchData(showLoading: Boolean) = loadMenuItems(showLoading)

    /**
     * Same reload as fetchData and refresh, and the caller must subscribe to it.
     */
    fun fetchMetadata(showLoading: Boolean) = loadMenuItems(showLoading)

    /** The menu reload, as the home list names it. */
    fun refresh(showLoading: Boolean) = loadMenuItems(showLoading)

    /**
     * Alias of submitAssociation, so results arrive on associationStatus, and a completed
     * cancellation also arrives on didSubmit.
     */
    fun updateAccountAssociation(type: String, account: String, disposeBag: CompositeDisposable) = submitAssociation(type, account, disposeBag)

    /**
     * streams is declared after the methods, but the methods read it only when they run, so the
     * relays exist by then.
     */
    val streams = Output(
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
    )

}
