/*
 * Turns incoming URIs into in-app navigation. load sorts a URI by scheme and host. It then caches
 * UTM campaign parameters, handles an SSO login payload, or builds a ClpDeeplinkModel and hands it
 * to navRemoteTrigger. navRemoteTrigger first sends logged-out users to login for types that need
 * it and parks the link in userInfoService. Otherwise it tries a fixed route map, then tab
 * switching, then a permission-based aosId lookup that opens a Discover menu button. Collaborators
 * are resolved through Koin inside the companion object, and loadedDeeplink and loaingDeeplink
 * carry pending-link state between calls.
 */
package com.belvavex.clp_revamp.modules.common.helper

import android.content.Intent
import android.net.Uri
import android.util.Base64

import org.koin.core.KoinComponent
import org.koin.core.inject

import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.models.UtmModel
import com.belvavex.clp_revamp.modules.home.models.FitButtonPermissionModel
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.home.models.NonFitButtonPermissionModel
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.notification.models.ClpDeeplinkModel

import d1.NavigationUtils

import kotlin.text.Charsets

import org.json.JSONObject

import app.api.UserInfoService2

import s2.DiscoverViewModel

import app.token.TokenService

import app.keychain.KeychainModule

import x4.Router

import z1.ActivityIndicator

class DeepLinkUtils {
    /**
     * Members are reached as DeepLinkUtils.x. Each `by inject()` resolves lazily on first access,
     * so Koin must already be started before any method that touches these services runs.
     */
    companion object : KoinComponent {

        val router: Router by inject()
        val userInfoService: UserInfoService2 by inject()
        val clpCommonInteractor: ClpCommonInteractor by inject()
        val tokenService: TokenService by inject()
        private val keychainService: KeychainModule by inject()
        private val discoverViewModel: DiscoverViewModel by inject()
        val activityIndicator: ActivityIndicator by inject()
        /**
         * Types in this list skip the login gate in navRemoteTrigger, even though "mybill" and
         * "myservices" also appear in DeepLinkNeedLoginTypes. They then reach processDeepLinkType
         * as tab switches.
         */
        private val DeepLinkHomeTabTypes: Array<String> = arrayOf("myservices", "mybill")

        // Deep link types that require the user to be logged in before navigating
        private val DeepLinkNeedLoginTypes: Array<String> =
            arrayOf(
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
                "moveinuploaddoc",
                "moveinuploadid",
                "ssr",
            )

        /**
         * Only the type and ID are filled, and every other field is empty. A null type or ID
         * becomes "", so callers can compare against plain strings without null checks.
         */
        private fun transferToModel(deepLinkType: String?, deepLinkId: String?): ClpDeeplinkModel = ClpDeeplinkModel(
            elementType = "",
            elementTitle = "",
            deepLinkType = deepLinkType ?: "",
            deepLinkID = deepLinkId ?: "",
            accountNumber = "",
            text = "",
            text1 = "",
        )

        fun getClpDeeplinkModelBySection(url: Uri?): ClpDeeplinkModel {
            if (url == null) return transferToModel("", "")

            try {
                val parameterNames = url.queryParameterNames
                if (parameterNames.contains("section")) {
                    val section = url.getQueryParameter("section")
                    val detail = if (parameterNames.contains("detail")) {
                        // Uri.getQueryParameter decodes '+' as a space, so spaces are turned back
                        // into '+' for detail and data; subsection and referenceno stay as
                        // decoded.
                        url.getQueryParameter("detail").toNonNull().replace(" ", "+")
                    } else if (parameterNames.contains("subsection")) {
                        url.getQueryParameter("subsection").toNonNull()
                    } else if (parameterNames.contains("referenceno")) {
                        url.getQueryParameter("referenceno").toNonNull()
                    } else if (parameterNames.contains("data")) {
                        url.getQueryParameter("data").toNonNull().replace(" ", "+")
                    } else {
                        ""
                    }
                    return transferToModel(section, detail)
                }
                return transferToModel("", "")
            } catch (_: Exception) {
                return transferToModel("", "")
            }
        }

        /**
         * Stored as userInfoService.pendingDeeplink when a link is parked for login, and reset to
         * null once a link gets past both gates in navRemoteTrigger.
         */
        var loadedDeeplink: Uri? = null
        var loadedDeeplinkIntent: Intent? = null
        /**
         * Set to true when a link is parked for login. While it is true, further login-gated links
         * from a logged-out user return false instead of opening login again. It resets to false
         * when a link passes the gates.
         */
        var loaingDeeplink: Boolean = false

        fun load(url: Uri): Boolean {
            val parameterNames = url.queryParameterNames
            val host: String? = url.host
            val data: String? = url.getQueryParameter("data")

            if (url.scheme == "clphk" && parameterNames != null && host != null) {
                if (host == "external.deeplink") {
                    // Any one of the five campaign parameters caches all five. A link with only
                    // campaign data counts as handled without navigating: "?utm_source=sms"
                    // returns true, while adding a section carries on to navigation.
                    if (parameterNames.contains("campaign_id") || parameterNames.contains("utm_campaign") || parameterNames.contains("utm_content") || parameterNames.contains("utm_source") || parameterNames.contains("utm_medium")) {
                        cacheUtmQueryHandler(url)
                        if (!parameterNames.contains("section")) return true
                    }
                    if (parameterNames.contains("section")) {
                        return navRemoteTrigger(getClpDeeplinkModelBySection(url))
                    } else if (parameterNames.contains("code")) {
                        // A "code" without a section becomes the iAmSmart type with the code as
                        // ID, which mapOfRoutes sends to the smart-code login landing.
                        return navRemoteTrigger(transferToModel("iAmSmart", url.getQueryParameter("code").toNonNull()))
                    }
                } else if (host == "ssologin" && data != null) {
                    return domainSSOLogin(data)
                } else {
                    // Also reached by ssologin without a data parameter, which then travels on as
                    // an ordinary type named ssologin.
                    return navRemoteTrigger(transferToModel(host, ""))
                }
            } else if (url.scheme == "https") {
                return navRemoteTrigger(transferToModel("weblink", url.toString()))
            }

            return false
        }

        /**
         * Each read has its own try, so a failure on one parameter still fills the others, and a
         * missing parameter becomes "". The whole cached model is replaced on every call. The
         * method always returns true, and load ignores the result.
         */
        private fun cacheUtmQueryHandler(universalLink: Uri): Boolean {
            val utmModel = UtmModel()
            utmModel.campaignId = try {
                universalLink.getQueryParameter("campaign_id").orEmpty()
            } catch (_: Exception) {
                ""
            }
            utmModel.utmCampaign = try {
                universalLink.getQueryParameter("utm_campaign").orEmpty()
            } catch (_: Exception) {
                ""
            }
            utmModel.utmContent = try {
                universalLink.getQueryParameter("utm_content").orEmpty()
            } catch (_: Exception) {
                ""
            }
            utmModel.utmSource = try {
                universalLink.getQueryParameter("utm_source").orEmpty()
            } catch (_: Exception) {
                ""
            }
            utmModel.utmMedium = try {
                universalLink.getQueryParameter("utm_medium").orEmpty()
            } catch (_: Exception) {
                ""
            }
            userInfoService.utmCache = utmModel
            return true
        }

        /**
         * Decodes the Base64 text with DEFAULT flags, reads it as UTF-8 and passes it to
         * clpCommonInteractor.decrypt with two fixed strings. The result must be JSON holding
         * accessToken, refreshToken and CANo. A missing key throws, gets caught and yields false.
         * An empty decrypt result also gives false. Tokens are stored before the keychain updates,
         * so a later keychain exception leaves the new tokens set but still returns false.
         */
        private fun domainSSOLogin(data: String): Boolean {
            try {
                val base64Bytes = Base64.decode(data, Base64.DEFAULT)
                val dataStr = String(base64Bytes, Charsets.UTF_8)
                val decryptSTR = clpCommonInteractor.decrypt("123456789", "1234567", dataStr)
                if (decryptSTR.isNotEmpty()) {
                    val jsonObject = JSONObject(decryptSTR)
                    val accessToken = jsonObject.getString("accessToken")
                    val refreshToken = jsonObject.getString("refreshToken")
                    val CANo = jsonObject.getString("CANo")
                    tokenService.setAccessToken(accessToken, null)
                    tokenService.setRefreshToken(refreshToken, null)

                    // Refresh stored credentials only when they belong to the current user
                    val rememberLoginKeychainItem = keychainService.get("RememberLoginKey")
                    if (rememberLoginKeychainItem.exists && rememberLoginKeychainItem.value == userInfoService.userId()) {
                        keychainService.save("RememberLoginKey", CANo, refreshToken)
                    }
                    val biometricBindingKeychainItem = keychainService.get("BiometricBindingKey")
                    if (biometricBindingKeychainItem.exists && biometricBindingKeychainItem.value == userInfoService.userId()) {
                        keychainService.save("BiometricBindingKey", CANo, refreshToken)
                    }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * True only for non-blank links that contain either path constant anywhere, not just at
         * the end; ".../eco-building-fund?a=1" matches.
         */
        private fun checkWeblinkNeedToPreLogin(webLink: String?): Boolean {
            return (webLink != null) && webLink.isNotBlank() && (webLink.contains(buildingFundWebLinkLastPath) || webLink.contains(eeusWebLinkLastPath))
        }

        /**
         * The building-fund path is checked first, so a link containing both paths picks it when
         * that one is allowed. Either aosId is returned when its permission flag is true or the
         * user is logged out. A logged-in user without the flag gets null, and processPreLoginLink
         * then finds no "weblink" key in preLoginLinks and returns false.
         */
        private fun handleWebLinkToPreLoginType(permissionModel: NonFitButtonPermissionModel?, webLink: String): String? {
            if (webLink.contains(buildingFundWebLinkLastPath)) {
                if (((permissionModel != null) && permissionModel.ecoBuildingFund) || !userInfoService.isLoggedIn()) {
                    return "DISCOVER_ECO_BUILDING_FUN"
                }
            }
            if (webLink.contains(eeusWebLinkLastPath)) {
                if (((permissionModel != null) && permissionModel.eeus) || !userInfoService.isLoggedIn()) {
                    return "DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME"
                }
            }

            return null
        }

        /**
         * The map is built fresh on each call and every entry is evaluated eagerly. That is why
         * the login, register and pps entries check deepLinkType again before writing selectedTab
         * or pageType; otherwise building the map would change them for unrelated links. A null
         * value, or a type with no key, means no direct route, and navRemoteTrigger falls through.
         */
        private fun mapOfRoutes(model: ClpDeeplinkModel, permissionModel: NonFitButtonPermissionModel?): Map<String?, MainRoute?> {
            return mapOf(
                Pair(
                    "profile",
                    if (model.deepLinkID == "verify-id") {
                        MainRoute.OnlyVerifyIdentity("HOME_PROMPT", IdentityStatusData())
                    } else {
                        MainRoute.Profile()
                    },
                ),
                Pair("melvenor", if (!model.deepLinkID.isNullOrEmpty() && model.deepLinkID != "/SSO/select-ca-account-for-ssr") MainRoute.Webview(model.deepLinkID ?: "") else null),
                Pair(
                    "consumption",
                    if (permissionModel?.consumption == true) MainRoute.ConsumptionContractLanding(model.deepLinkID ?: "") else null,
                ),
                Pair("forget-password", MainRoute.ForgotPwd()),
                Pair("iAmSmart", if (model.deepLinkID != null) MainRoute.LoginLandingWitchSmartCode(model.deepLinkID) else null),
                Pair("resetNewPassword", null),
                Pair("invalid", null),
                Pair(
                    "login",
                    if (model.deepLinkType == "login" && userInfoService.isLoggedIn()) {
                        userInfoService.selectedTab = 0
                        MainRoute.Home()
                    } else {
                        MainRoute.LoginLanding()
                    },
                ),
                Pair(
                    "pps",
                    if (model.deepLinkType == "pps" && model.deepLinkID != null) {
                        userInfoService.pageType = "PPS"
                        MainRoute.PayBillResult(model.deepLinkID, null)
                    } else {
                        null
                    },
                ),
                Pair(
                    "register",
                    if (model.deepLinkType == "register" && userInfoService.isLoggedIn()) {
                        userInfoService.selectedTab = 0
                        MainRoute.Home()
                    } else {
                        MainRoute.LoginLanding(true)
                    },
                ),
                Pair("homepage", MainRoute.Home()),
                Pair("home", MainRoute.Home()),
                Pair("moveinagent", MainRoute.MoveInLinkExpired(model.deepLinkID ?: "")),
            )
        }

        /**
         * Maps link types to Discover aosId strings using two rule shapes. `flag == true` always
         * needs the permission. `!(isLoggedIn && flag != true)` passes when logged out or when the
         * flag is true. For a logged-out user with a null permission model, "halloffame" gives its
         * aosId but "movein" gives null. Types in the second shape that are absent from
         * DeepLinkNeedLoginTypes reach here while logged out.
         */
        private fun preLoginLinks(
            permissionModel: NonFitButtonPermissionModel?,
            fitPermissionModel: FitButtonPermissionModel?,
            model: ClpDeeplinkModel,
        ): Map<String, String?> = mapOf(
            Pair("movein", if (permissionModel?.moveIn == true) "DISCOVER_MOVE_IN" else null),
            Pair("moveout", if (permissionModel?.moveOut == true) "DISCOVER_MOVE_OUT" else null),
            Pair("alravo", if (permissionModel?.alraVo == true) "DISCOVER_HOME_MOVE" else null),
            Pair(
                "addelectricity",
                if (permissionModel?.addElectricityAcc == true) "DISCOVER_ADD_ELECTRICITY_SERVICE" else null,
            ),
            Pair("ecofun", if (permissionModel?.ecoFun == true) "DISCOVER_ECO_FUN" else null),
            Pair("ssr", if (!(userInfoService.isLoggedIn() && (permissionModel?.ssr != true))) "DISCOVER_SUMMER_SAVER_REBATE" else null),
            Pair(
                "addassoacc",
                if (permissionModel?.addAssociatedAcc == true) "DISCOVER_ADD_ASSOCIATED_ACCOUNT" else null,
            ),
            Pair(
                "appprogresstracking",
                if (!(userInfoService.isLoggedIn() && (permissionModel?.progressTracking != true))) "DISCOVER_PROGRESS_TRACKING" else null,
            ),
            Pair(
                "installationbooking",
                if (!(userInfoService.isLoggedIn() && (permissionModel?.installationBooking != true))) "DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION" else null,
            ),
            Pair("fitdetail", if (permissionModel?.fitDetail == true) "DISCOVER_PROGRAMME_DETAILS" else null),
            Pair("fitapplication", if (permissionModel?.fitApplication == true) "DISCOVER_APPLICATION_FORM" else null),
            Pair(
                "fitprogresstracking",
                if (fitPermissionModel?.progressTracking == true) "DISCOVER_FIT_PROGRESS_TRACKING" else null,
            ),
            Pair("fitletters", if (fitPermissionModel?.letters == true) "DISCOVER_LETTERS" else null),
            Pair(
                "fitdashboard",
                if (fitPermissionModel?.dashboard == true) "DISCOVER_GENERATION_DASHBOARD" else null,
            ),
            Pair(
                "recdetail",
                if (!(userInfoService.isLoggedIn() && (permissionModel?.renewableEnergyCert != true))) "DISCOVER_REC_PROGRAMME_DETAILS" else null,
            ),
            Pair(
                "purchaserec",
                if (permissionModel?.purchaseEnergyCert == true) "DISCOVER_REC_PURCHASE_FORM" else null,
            ),
            Pair("halloffame", if (!(userInfoService.isLoggedIn() && (permissionModel?.hallOfFame != true))) "DISCOVER_HALL_OF_FRAME" else null),
            Pair(
                "eeus",
                if (!(userInfoService.isLoggedIn() && (permissionModel?.eeus != true))) "DISCOVER_EEUS_APPLICATION_FORM" else null,
            ),
            Pair(
                "velvivel",
                if (!(userInfoService.isLoggedIn() && (permissionModel?.velvivelEshop != true))) "DISCOVER_VELVIVEL_ESHOP" else null,
            ),
            Pair(
                "moveinuploadid",
                if (permissionModel?.moveIn == true) "PendingIdUpload" else null,
            ),
            Pair(
                "moveinuploaddoc",
                if (permissionModel?.moveIn == true) "PendingDocUpload" else null,
            ),
            Pair(
                "melvenor",
                if ((model.deepLinkID == "/SSO/select-ca-account-for-ssr") && (!userInfoService.isLoggedIn() || (permissionModel?.ssr == true))) "DISCOVER_SUMMER_SAVER_REBATE" else null,
            ),
        )

        /**
         * Handles four tab types and returns false for all others. It writes selectedTab 1, 1, 2
         * or 3 (mybilldetails also sets showBillDetails), and each type calls switchTab with the
         * same arguments.
         */
        private fun processDeepLinkType(model: ClpDeeplinkModel): Boolean {
            if (model.deepLinkType == "mybill") {
                userInfoService.selectedTab = 1
                NavigationUtils.switchTab(null, 1, null, router)
                return true
            } else if (model.deepLinkType == "mybilldetails") {
                userInfoService.selectedTab = 1
                userInfoService.showBillDetails = true
                NavigationUtils.switchTab(null, 1, null, router)
                return true
            } else if (model.deepLinkType == "myservices") {
                userInfoService.selectedTab = 2
                NavigationUtils.switchTab(null, 1, null, router)
                return true
            } else if (model.deepLinkType == "discover") {
                userInfoService.selectedTab = 3
                NavigationUtils.switchTab(null, 1, null, router)
                return true
            }

            return false
        }

        /**
         * A weblink whose URL hits neither pre-login path opens directly as a webview, with a null
         * ID becoming "". A matching weblink goes through the same aosId handling as other types.
         */
        private fun processPreLoginLink(
            model: ClpDeeplinkModel,
            permissionModel: NonFitButtonPermissionModel?,
            fitPermissionModel: FitButtonPermissionModel?,
        ): Boolean {
            var aosId: String? = null
            if (model.deepLinkType == "weblink") {
                if (!checkWeblinkNeedToPreLogin(model.deepLinkID)) {
                    router.navigate(MainRoute.Webview(model.deepLinkID ?: ""))
                    return true
                }
                aosId = handleWebLinkToPreLoginType(permissionModel, model.deepLinkID ?: "")
            }
            val aosIdList = preLoginLinks(permissionModel, fitPermissionModel, model)
            // An aosId from the weblink check wins. Otherwise the type is looked up in
            // preLoginLinks, and a missing key gives null, which makes the method return false.
            aosId = aosId ?: aosIdList[model.deepLinkType]
            if (aosId != null) {
                // Spotlight pages are stored as pendingMenuButton before navigating, whatever the
                // login state. Only the two upload pages carry the deep-link ID in the button.
                val isSpotlightPage = (aosId == "DISCOVER_ECO_FUN") || (aosId == "DISCOVER_SUMMER_SAVER_REBATE") || (aosId == "PendingIdUpload") || (aosId == "PendingDocUpload")
                if (isSpotlightPage) {
                    val deepLink = if ((aosId == "PendingIdUpload") || (aosId == "PendingDocUpload")) model.deepLinkID ?: "" else ""
                    userInfoService.pendingMenuButton =
                        MenuButton(
                            deepLink = deepLink,
                            type = "InternalButtonModelModel",
                            metadata =
                                Metadata(
                                    props = mapOf("aosId" to aosId),
                                ),
                        )
                }
                // Every matched aosId selects tab 3 and opens Home(0), whether or not it is a
                // spotlight page.
                userInfoService.selectedTab = 3
                router.navigate(MainRoute.Home(0))
                // Other pages use a button with id -1 and an empty deep link, and only the aosId
                // prop identifies the target.
                if (!isSpotlightPage) {
                    val menuButton =
                        MenuButton(
                            id = -1,
                            deepLink = "",
                            metadata =
                                Metadata(
                                    props = mapOf("aosId" to aosId),
                                ),
                        )
                    // Open the button now when logged in, otherwise keep it until login completes
                    if (userInfoService.isLoggedIn()) {
                        discoverViewModel.showMenuButton(menuButton = menuButton)
                    } else {
                        userInfoService.pendingMenuButton = menuButton
                    }
                }

                return true
            }

            return false
        }

        /**
         * Public entry point, also used by load; it returns whether the link was acted on. Steps:
         * login gate, permission lookup, direct route, a hold while permissions are null, clearing
         * of parked state, then tab and pre-login handling.
         */
        fun navRemoteTrigger(model: ClpDeeplinkModel): Boolean {
            // The gate covers types in DeepLinkNeedLoginTypes but not in DeepLinkHomeTabTypes, so
            // mybill and myservices pass through even for a logged-out user.
            if (!DeepLinkHomeTabTypes!!.contains(model.deepLinkType) && DeepLinkNeedLoginTypes!!.contains(model.deepLinkType)) {
                if (!userInfoService.isLoggedIn()) {
                    if (loaingDeeplink) {
                        return false
                    }
                    // Remember the pending deep link and send the user to login first
                    loaingDeeplink = true
                    userInfoService.selectedTab = 0
                    userInfoService.pendingDeeplink = loadedDeeplink
                    router.navigate(MainRoute.LoginLanding())
                    return true
                }
            }
            // When serviceAvailable is null, both permission models are null, and every
            // permission-gated entry in the maps resolves to null.
            val serviceAvailableModel: ServiceAvailableModel? = userInfoService.serviceAvailable
            val permissionModel: NonFitButtonPermissionModel? = serviceAvailableModel?.nonFitButtonPermission
            val fitPermissionModel: FitButtonPermissionModel? = serviceAvailableModel?.fitButtonPermission
            val routerMap = mapOfRoutes(model, permissionModel)
            val route: MainRoute? = routerMap[model.deepLinkType]
            // For a login-gated type with a null permission model, this returns true before
            // anything is cleared. loadedDeeplink, pendingDeeplink and loaingDeeplink keep their
            // values, and the computed route is not used.
            if (!DeepLinkHomeTabTypes!!.contains(model.deepLinkType) && DeepLinkNeedLoginTypes!!.contains(model.deepLinkType)) {
                if (permissionModel == null) {
                    return true
                }
            }
            // Reached only when the link gets past both gates; the parked link state is cleared
            // here before any navigation.
            loadedDeeplink = null
            userInfoService.pendingDeeplink = null
            loaingDeeplink = false
            if (route != null) {
                router.navigate(route)
                return true
            }

            // Both handlers always run, since they are called before the `||`. For "mybill", the
            // tab switch happens, preLoginLinks has no such key so that part gives false, and the
            // result is true.
            val handledTab = processDeepLinkType(model)
            val handledPreLogin = processPreLoginLink(model, permissionModel, fitPermissionModel)

            return handledTab || handledPreLogin
        }

        /**
         * Both paths are matched with contains, so query strings or further path segments after
         * them still match.
         */
        private const val buildingFundWebLinkLastPath = "/eco-building-fund"
        private const val eeusWebLinkLastPath = "/electrical-equipment-upgrade-scheme"
    }
}
