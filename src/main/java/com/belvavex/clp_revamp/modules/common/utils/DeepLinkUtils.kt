/*
 * Turns incoming app-scheme and https links into in-app navigation. load sorts a Uri by scheme and
 * host, reads UTM parameters or an encrypted sign-in payload where present, and reduces the rest
 * to a ClpDeeplinkModel holding a type string and an ID string. navRemoteTrigger then routes that
 * model: it sends logged-out users to login for protected types, then tries a direct MainRoute
 * table, then home-tab switches, then Discover menu entries that depend on the user's permission
 * models. All state lives in the companion object: injected services plus loadedDeeplink and
 * loaingDeeplink, which carry a deferred link across the login detour and are cleared once a link
 * is routed.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.models.UtmModel
import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.home.models.FitButtonPermissionModel
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.home.models.NonFitButtonPermissionModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.notification.models.ClpDeeplinkModel
import app.account.link.DiscoverMenuViewModel
import app.login.flow.AuthRepository
import app.login.flow.ProfileLoadStep
import app.rx.applySchedulers
import io.reactivex.Observable
import app.subscriptions.ProgressOverlay
import app.keychain.KeychainModule
import app.navigation.MainRouter
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.token.TokenService
import app.api.UserInfoService2

class DeepLinkUtils {

    /**
     * The companion extends KoinComponent so the inject delegates below can resolve services
     * without a constructor.
     */
    companion object : KoinComponent {
        /**
         * Each service here is resolved lazily by Koin's inject delegate on first read, so the
         * lookup happens when a routing method first touches it, not when the companion loads.
         */
        val router by inject<MainRouter>()
        /// User info
        val userInfoService by inject<UserInfoService2>()
        /// Common Interactor
        val clpCommonInteractor by inject<ClpCommonInteractor>()
        /// Token service
        val tokenService by inject<TokenService>()
        /// Discover view model
        private val discoverViewModel by inject<DiscoverMenuViewModel>()
        /// Keychain service
        private val keychainService by inject<KeychainModule>()
        /// ActivityIndicator
        val activityIndicator by inject<ProgressOverlay>()
        /**
         * Read only by the ssologin path of load, which hands it to ProfileLoadStep after the
         * link's tokens are stored.
         */
        private val authRepository by inject<AuthRepository>()

        /// Internal
        var loadedDeeplink: Uri? = null
        var loadedDeeplinkIntent: Intent? = null
        /**
         * Set when navRemoteTrigger first redirects a logged-out user to login for a protected
         * type. While it stays true, further protected links return false instead of opening login
         * again. It is reset once a link gets past the login and permission checks.
         */
        var loaingDeeplink = false

        /**
         * Both suffixes are matched with endsWith against the full URL string, so a link with a
         * trailing slash or a query string after the path opens as a plain webview.
         */
        private const val eeusWebLinkLastPath = "/electrical-equipment-upgrade-scheme"
        private const val buildingFundWebLinkLastPath = "/eco-building-fund"

        /**
         * Both types also appear in DeepLinkNeedLoginTypes, but membership here lets them skip the
         * login redirect in navRemoteTrigger; processDeepLinkType then handles them by switching
         * the home tab.
         */
        private val DeepLinkHomeTabTypes = arrayOf(
            "myservices",
            "mybill",
        )

        /**
         * A logged-out user who follows one of these types is sent to LoginLanding first. For a
         * logged-in user whose service permissions haven't loaded, navRemoteTrigger returns true
         * without routing.
         */
        private val DeepLinkNeedLoginTypes = arrayOf(
            "profile",
            "mybilldetails",
            "mybill",
            "myservices",
            "movein",
            "moveout",
            "alravo",
            "consumption",
            "addelectricity",
            "ecofun",
            "addassoacc",
            "fitdetail",
            "fitapplication",
            "fitprogresstracking",
            "fitdashboard",
            "fitletters",
            "purchaserec",
            "eeus",
            "verify-id",
            // Rout move in
            "moveinuploaddoc",
            "moveinuploadid",
            // SSR Sub menu
            "ssr",
        )

        /**
         * Maps a type to the aosId of a Discover menu entry, or to null when the user may not see
         * it. Most entries need their permission flag to be true, so a null permission model gives
         * null. The others give null only when the user is logged in and lacks the flag, so a
         * logged-out user always gets the entry. With no permission model and no login, movein
         * gives null but halloffame gives DISCOVER_HALL_OF_FRAME.
         */
        private fun preLoginLinks(permissionModel: NonFitButtonPermissionModel?, fitPermissionModel: FitButtonPermissionModel?, model: ClpDeeplinkModel): Map<String, String?> {
            return mapOf(
                "movein" to if (permissionModel?.moveIn == true) "DISCOVER_MOVE_IN" else null,
                "moveout" to if (permissionModel?.moveOut == true) "DISCOVER_MOVE_OUT" else null,
                "alravo" to if (permissionModel?.alraVo == true) "DISCOVER_HOME_MOVE" else null,
                "addelectricity" to if (permissionModel?.addElectricityAcc == true) "DISCOVER_ADD_ELECTRICITY_SERVICE" else null,
                "ecofun" to if (permissionModel?.ecoFun == true) "DISCOVER_ECO_FUN" else null,
                "ssr" to if (!userInfoService.isLoggedIn() || permissionModel?.ssr == true) "DISCOVER_SUMMER_SAVER_REBATE" else null,
                "addassoacc" to if (permissionModel?.addAssociatedAcc == true) "DISCOVER_ADD_ASSOCIATED_ACCOUNT" else null,
                "appprogresstracking" to if (userInfoService.isLoggedIn() && !(permissionModel?.progressTracking == true)) null else "DISCOVER_PROGRESS_TRACKING",
                "installationbooking" to if (userInfoService.isLoggedIn() && !(permissionModel?.installationBooking == true)) null else "DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION",
                "fitdetail" to if (permissionModel?.fitDetail == true) "DISCOVER_PROGRAMME_DETAILS" else null,
                "fitapplication" to if (permissionModel?.fitApplication == true) "DISCOVER_APPLICATION_FORM" else null,
                "fitprogresstracking" to if (fitPermissionModel?.progressTracking == true) "DISCOVER_FIT_PROGRESS_TRACKING" else null,
                "fitletters" to if (fitPermissionModel?.letters == true) "DISCOVER_LETTERS" else null,
                "fitdashboard" to if (fitPermissionModel?.dashboard == true) "DISCOVER_GENERATION_DASHBOARD" else null,
                "recdetail" to if (userInfoService.isLoggedIn() && !(permissionModel?.renewableEnergyCert == true)) null else "DISCOVER_REC_PROGRAMME_DETAILS",
                "purchaserec" to if (permissionModel?.purchaseEnergyCert == true) "DISCOVER_REC_PURCHASE_FORM" else null,
                "halloffame" to if (userInfoService.isLoggedIn() && !(permissionModel?.hallOfFame == true)) null else "DISCOVER_HALL_OF_FRAME",
                "eeus" to if (userInfoService.isLoggedIn() && !(permissionModel?.eeus == true)) null else "DISCOVER_EEUS_APPLICATION_FORM",
                "velvivel" to if (userInfoService.isLoggedIn() && !(permissionModel?.velvivelEshop == true)) null else "DISCOVER_VELVIVEL_ESHOP",
                // move in
                "moveinuploadid" to if (permissionModel?.moveIn == true) "PendingIdUpload" else null,
                "moveinuploaddoc" to if (permissionModel?.moveIn == true) "PendingDocUpload" else null,
                // Summer Saver Rebate
                "melvenor" to if ("/SSO/select-ca-account-for-ssr" == model.deepLinkID && (!userInfoService.isLoggedIn() || permissionModel?.ssr == true)) "DISCOVER_SUMMER_SAVER_REBATE" else null,
            )
        }

        /**
         * Types found here go straight to a MainRoute, ahead of tab and Discover handling. An
         * explicit null, as for resetNewPassword and invalid, or a failed condition looks the same
         * to navRemoteTrigger as a missing key, so the type falls through to processDeepLinkType
         * and processPreLoginLink. For melvenor, an ID of /SSO/select-ca-account-for-ssr gives
         * null here, so the preLoginLinks entry for the same type can open the rebate menu. Any
         * other non-empty ID opens as a webview.
         */
        private fun mapOfRoutes(model: ClpDeeplinkModel, permissionModel: NonFitButtonPermissionModel?): Map<String, MainRoute?> {
            return mapOf(
                "profile" to if ("verify-id" == model.deepLinkID) MainRoute.OnlyVerifyIdentity("HOME_PROMPT", IdentityStatusData()) else MainRoute.Profile(),
                "melvenor" to if (model.deepLinkID.isNullOrEmpty() || "/SSO/select-ca-account-for-ssr" == model.deepLinkID) null else MainRoute.Webview(model.deepLinkID!!),
                "consumption" to if (permissionModel?.consumption == true) MainRoute.ConsumptionContractLanding(model.deepLinkID ?: "") else null,
                "forget-password" to MainRoute.ForgotPwd(),
                "iAmSmart" to if (model.deepLinkID == null) null else MainRoute.LoginLandingWitchSmartCode(model.deepLinkID!!),
                "resetNewPassword" to null,
                "invalid" to null,
                "login" to if (userInfoService.isLoggedIn()) MainRoute.Home() else MainRoute.LoginLanding(),
                "pps" to if (model.deepLinkID != null) {
                    MainRoute.PayBillResult(model.deepLinkID!!, null);
                } else null,
                "register" to if (userInfoService.isLoggedIn()) MainRoute.Home() else MainRoute.LoginLanding(registerFirst = true),
                "homepage" to MainRoute.Home(),
                "home" to MainRoute.Home(),
                "moveinagent" to MainRoute.MoveInLinkExpired(model.deepLinkID ?: ""),
            )
        }

        /**
         * Builds the model from query parameters. section becomes the type, and the ID comes from
         * the first parameter present among detail, subsection, referenceno and data, in that
         * order. For example, ?section=pps&referenceno=R1 gives type pps and ID R1. A null Uri, a
         * Uri without section, or any exception yields an empty type and ID, which matches no
         * route, so navRemoteTrigger returns false.
         */
        fun getClpDeeplinkModelBySection(url: Uri?): ClpDeeplinkModel {
            if (url == null) {
                return transferToModel("", "")
            }

            // queryParameterNames throws for an opaque Uri, and the catch below turns that into
            // the empty model.
            try {
                val queryParameterNames = url.queryParameterNames

                if (queryParameterNames.contains("section")) {
                    return transferToModel(
                        url.getQueryParameter("section") ?: "",
                        if (queryParameterNames.contains("detail")) {
                            // getQueryParameter decodes '+' to a space, so detail and data turn
                            // spaces back into '+' to keep values such as Base64 text intact.
                            // subsection and referenceno keep their decoded form.
                            url.getQueryParameter("detail").toNonNull().replace(" ", "+")
                        } else if (queryParameterNames.contains("subsection")) {
                            url.getQueryParameter("subsection").toNonNull()
                        } else if (queryParameterNames.contains("referenceno")) {
                            url.getQueryParameter("referenceno").toNonNull()
                        } else if (queryParameterNames.contains("data")) {
                            url.getQueryParameter("data").toNonNull().replace(" ", "+")
                        } else {
                            ""
                        },
                    )
                } else {
                    return transferToModel("", "")
                }
            } catch (exception: Exception) {
                return transferToModel("", "")
            }
        }

        /**
         * Only the third and fourth constructor arguments, the type and the ID, carry data; every
         * other field is an empty string.
         */
        private fun transferToModel(deepLinkType: String, deepLinkId: String): ClpDeeplinkModel {
            return ClpDeeplinkModel(
                "",
                "",
                deepLinkType,
                deepLinkId,
                "",
                "",
                "",
            )
        }

        /**
         * The building fund suffix is tested before the upgrade scheme. Each gives its Discover
         * entry when the user is logged out or holds the matching permission. A logged-in user
         * without it gets null, and processPreLoginLink then reports the link as unhandled.
         */
        private fun handleWebLinkToPreLoginType(permissionModel: NonFitButtonPermissionModel?, webLink: String): String? {
            return when {
                webLink.endsWith(buildingFundWebLinkLastPath) && (permissionModel?.ecoBuildingFund == true || !userInfoService.isLoggedIn()) -> "DISCOVER_ECO_BUILDING_FUN"
                webLink.endsWith(eeusWebLinkLastPath) && (permissionModel?.eeus == true || !userInfoService.isLoggedIn()) -> "DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME"
                else -> null
            }
        }

        /**
         * Decides whether a weblink should open a Discover entry instead of a webview; null or
         * blank input counts as a plain link.
         */
        private fun checkWeblinkNeedToPreLogin(webLink: String?): Boolean {
            if (webLink.isNullOrBlank()) return false
            return (webLink.endsWith(buildingFundWebLinkLastPath) || webLink.endsWith(eeusWebLinkLastPath))
        }

        /**
         * Resolves the type, or for a weblink its URL, to a Discover aosId and opens it on home
         * tab index 3, the index the discover type uses in processDeepLinkType. A weblink without
         * one of the two suffixes opens as a webview and returns true before any Discover
         * handling. Returns false when no aosId applies.
         */
        private fun processPreLoginLink(model: ClpDeeplinkModel, permissionModel: NonFitButtonPermissionModel?, fitPermissionModel: FitButtonPermissionModel?): Boolean {
            val routeName = (if (model.deepLinkType == "weblink") {
                if (!checkWeblinkNeedToPreLogin(model.deepLinkID)) {
                    router.navigateTo(MainRoute.Webview(model.deepLinkID ?: ""))
                    return true
                } else {
                    handleWebLinkToPreLoginType(permissionModel, model.deepLinkID ?: "")
                }
            } else {
                null
            }) ?: run {
                preLoginLinks(permissionModel, fitPermissionModel, model).get(model.deepLinkType)
            }

            if (routeName != null) {
                // These four aosIds are never tapped at once; they are stored as pendingMenuButton
                // before Home opens. PendingIdUpload and PendingDocUpload also carry the link's ID
                // as aosId. For example, a moveinuploadid link with ID X gives aosId X and
                // metadata aosId PendingIdUpload.
                val shouldUseCurrentDate = routeName != "DISCOVER_ECO_FUN"
                        && routeName != "DISCOVER_SUMMER_SAVER_REBATE"
                        && routeName != "PendingIdUpload"
                        && routeName != "PendingDocUpload"

                if (!shouldUseCurrentDate) {
                    userInfoService.pendingMenuButton = MenuButton(
                        aosId = when (routeName) {
                            "PendingIdUpload",
                            "PendingDocUpload" -> model.deepLinkID ?: ""
                            else -> ""
                        },
                        type = "InternalButtonModelModel",
                        metadata = Metadata(mapOf("aosId" to routeName)),
                    )
                }

                // The tab index is set before navigating so Home opens on that tab.
                userInfoService.homeTabIndex = 3
                router.navigateTo(MainRoute.Home(0))
                // Other entries are tapped straight away through the Discover view model when the
                // user is logged in. For a logged-out user the button is stored as
                // pendingMenuButton, replacing any earlier one.
                if (shouldUseCurrentDate) {
                    val discoverDeepLinkButton = MenuButton(
                        id = -1,
                        aosId = "",
                        metadata = Metadata(mapOf("aosId" to routeName)),
                    )

                    if (userInfoService.isLoggedIn()) {
                        discoverViewModel.onMenuButtonTapped(discoverDeepLinkButton)
                    } else {
                        userInfoService.pendingMenuButton = discoverDeepLinkButton
                    }
                }

                return true
            } else {
                return false
            }
        }

        // Reads the UTM parameters of the link; the link always counts as handled
        private fun cacheUtmQueryHandler(universalLink: Uri): Boolean {
            // Each read is wrapped on its own, so one failure leaves only that field empty. A
            // missing parameter also becomes an empty string through orEmpty.
            val utm = UtmModel()

            try {
                utm.campaignId = universalLink.getQueryParameter("campaign_id").orEmpty()
            } catch (exception: Exception) {
                utm.campaignId = ""
            }

            try {
                utm.utmCampaign = universalLink.getQueryParameter("utm_campaign").orEmpty()
            } catch (exception: Exception) {
                utm.utmCampaign = ""
            }

            try {
                utm.utmContent = universalLink.getQueryParameter("utm_content").orEmpty()
            } catch (exception: Exception) {
                utm.utmContent = ""
            }

            try {
                utm.utmSource = universalLink.getQueryParameter("utm_source").orEmpty()
            } catch (exception: Exception) {
                utm.utmSource = ""
            }

            try {
                utm.utmMedium = universalLink.getQueryParameter("utm_medium").orEmpty()
            } catch (exception: Exception) {
                utm.utmMedium = ""
            }

            return true
        }

        /**
         * Switches the home tab for the four tab types and asks the router to refresh it. mybill
         * and mybilldetails use index 1, and mybilldetails also sets showBillDetails; myservices
         * uses 2 and discover uses 3. Any other type returns false and leaves the tab alone.
         */
        private fun processDeepLinkType(model: ClpDeeplinkModel): Boolean {
            if (model.deepLinkType == "mybill") {
                userInfoService.homeTabIndex = 1
                router.updateHomeTab()
            } else if (model.deepLinkType == "mybilldetails") {
                userInfoService.homeTabIndex = 1
                userInfoService.showBillDetails = true
                router.updateHomeTab()
            } else if (model.deepLinkType == "myservices") {
                userInfoService.homeTabIndex = 2
                router.updateHomeTab()
            } else if (model.deepLinkType == "discover") {
                userInfoService.homeTabIndex = 3
                router.updateHomeTab()
            } else {
                return false
            }

            return true
        }

        /**
         * Entry point for an incoming Uri; returns whether it was handled. For the app scheme, the
         * host picks the path. external.deeplink reads UTM, section or code parameters. ssologin
         * signs in from the data parameter. Any other host becomes the type itself, so a host of
         * mybill gives type mybill with an empty ID. An https Uri becomes a weblink whose ID is
         * the whole URL; any other scheme returns false.
         */
        fun load(url: Uri): Boolean {
            val queryParameterNames = url.queryParameterNames
            val host = url.host
            val data = url.getQueryParameter("data")

            if (url.scheme == "clphk" && queryParameterNames != null && host != null) {
                if (host == "external.deeplink") {
                    if (
                        queryParameterNames.contains("campaign_id")
                        || queryParameterNames.contains("utm_campaign")
                        || queryParameterNames.contains("utm_content")
                        || queryParameterNames.contains("utm_source")
                        || queryParameterNames.contains("utm_medium")
                    ) {
                        cacheUtmQueryHandler(url)
                        // A link with UTM parameters but no section counts as handled here and
                        // goes no further, so a code parameter on such a link is never read.
                        if (!queryParameterNames.contains("section")) return true
                    }

                    if (queryParameterNames.contains("section")) {
                        // section takes priority over code when both are present.
                        return navRemoteTrigger(getClpDeeplinkModelBySection(url))
                    }

                    if (queryParameterNames.contains("code")) {
                        // A code parameter becomes an iAmSmart model, which mapOfRoutes sends to
                        // LoginLandingWitchSmartCode with the code as ID.
                        return navRemoteTrigger(
                            transferToModel(
                                "iAmSmart",
                                url.getQueryParameter("code").toNonNull(),
                            ),
                        )
                    }

                    return false
                } else if (host == "ssologin" && data != null) {
                    // The link's session signs the user in as a login does: the profile loads, then Home opens again.
                    // A signed-in user keeps the session, and the link opens Home as the login link does
                    if (userInfoService.isLoggedIn()) return navRemoteTrigger(transferToModel("login", ""))
                    // A logged-out user's tokens come only from the payload. If decoding,
                    // decryption or parsing fails, the link is unhandled and nothing navigates.
                    if (!domainSSOLogin(data)) return false
                    // The profile load runs asynchronously, and load returns true before it
                    // finishes. Home opens on success; on error only the stack trace is printed.
                    loadedDeeplink = null
                    (ProfileLoadStep(authRepository, 1).invoke(Unit) as Observable<Any>).applySchedulers()
                        .subscribe({ router.navigateTo(MainRoute.Home()) }, { it.printStackTrace() })
                    return true
                } else {
                    return navRemoteTrigger(transferToModel(host, ""))
                }
           } else if (url.scheme == "https") {
                return navRemoteTrigger(transferToModel("weblink", url.toString()))
            }

            return false
        }

        /**
         * Decodes the Base64 data parameter as UTF-8 text, decrypts it through the common
         * interactor, and reads accessToken, refreshToken and CANo from the resulting JSON. The
         * tokens are stored first. Then the RememberLoginKey and BiometricBindingKey keychain
         * entries get the CANo value and refresh token, but only when the read succeeded and no
         * username is stored, so an existing username is kept. An empty decrypted string or any
         * exception, such as a missing JSON key, returns false.
         */
        private fun domainSSOLogin(base64String: String): Boolean {
            try {
                val decoded = Base64.decode(base64String, Base64.DEFAULT)
                val str = String(decoded, Charsets.UTF_8)
                val strings = clpCommonInteractor.decrypt("123456789", "1234567", str)
                if (strings.isNotEmpty()) {
                    val data = JSONObject(strings)
                    val accessToken = data.getString("accessToken")
                    val refreshToken = data.getString("refreshToken")
                    val caNumber = data.getString("CANo")
                    tokenService.setAccessToken(null, accessToken)
                    tokenService.setRefreshToken(null, refreshToken)
                    val rememberLogin = (keychainService as KeychainModuleUtils).getCredentials(
                        "RememberLoginKey"
                    )
                    val rememberLoginStoredUsername = rememberLogin.username
                    if (rememberLogin.isSuccess && rememberLoginStoredUsername == null) {
                        (keychainService as KeychainModuleUtils).saveCredentials(
                            "RememberLoginKey",
                            caNumber,
                            refreshToken,
                        )
                    }
                    val biometricLogin = (keychainService as KeychainModuleUtils).getCredentials(
                        "BiometricBindingKey"
                    )
                    val biometricLoginStoredUsername = biometricLogin.username
                    if (biometricLogin.isSuccess && biometricLoginStoredUsername == null) {
                        (keychainService as KeychainModuleUtils).saveCredentials(
                            "BiometricBindingKey",
                            caNumber,
                            refreshToken,
                        )
                    }
                    return true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return false
        }

        /**
         * Routes a model and returns whether it was handled. The steps run in order: the login
         * gate for protected types, the permission wait, a direct MainRoute from mapOfRoutes, and
         * then processDeepLinkType and processPreLoginLink. Those last two both always run,
         * because their results are stored before being combined.
         */
        fun navRemoteTrigger(model: ClpDeeplinkModel): Boolean {
            val isDeeplinkTypeHomeAccess = DeepLinkHomeTabTypes.contains(model.deepLinkType)
            val isNeedToDoAuth = DeepLinkNeedLoginTypes.contains(model.deepLinkType)

            // A logged-out user on a protected type is sent to login once. The link is kept as
            // pendingDeeplink, copied from loadedDeeplink, and the tab is reset to 0. Another
            // protected link while loaingDeeplink is set returns false. mybill and myservices skip
            // this gate as home-tab types.
            if (!isDeeplinkTypeHomeAccess && isNeedToDoAuth && !userInfoService.isLoggedIn()) {
                if (!loaingDeeplink) {
                    loaingDeeplink = true
                    userInfoService.homeTabIndex = 0
                    userInfoService.pendingDeeplink = loadedDeeplink
                    router.navigateTo(MainRoute.LoginLanding())
                    return true
                }
                return false
            }

            val homeUseCaseModel = userInfoService.serviceAvailableModel
            val ddPageCacheModel = homeUseCaseModel?.nonFitButtonPermission
            val fitPermissionModel = userInfoService.serviceAvailableModel?.fitButtonPermission
            val needToPostDeeplink = mapOfRoutes(model, ddPageCacheModel).get(model.deepLinkType)

            // Here the user is logged in but nonFitButtonPermission hasn't loaded. The link is
            // reported as handled, nothing navigates, and the pending state is kept instead of
            // cleared.
            if (!isDeeplinkTypeHomeAccess && isNeedToDoAuth && ddPageCacheModel == null) {
                return true
            }

            // From here the link is being routed, so the deferred link state is cleared before any
            // navigation.
            loadedDeeplink = null
            userInfoService.pendingDeeplink = null
            loaingDeeplink = false

            if (needToPostDeeplink != null) {
                // A pps route also records PPS as the payment method. A login or register link
                // from a logged-in user resets the home tab to 0 before Home opens.
                if (model.deepLinkType == "pps") userInfoService.paymentMethod = "PPS"
                if ((model.deepLinkType == "login" || model.deepLinkType == "register") && userInfoService.isLoggedIn()) userInfoService.homeTabIndex = 0
                router.navigateTo(needToPostDeeplink)
                return true
            }

            val handledTab = processDeepLinkType(model)
            val handledPreLogin = processPreLoginLink(model, ddPageCacheModel, fitPermissionModel)

            return handledTab || handledPreLogin
        }
    }
}
