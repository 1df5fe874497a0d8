package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.ValidationResult

// The validators in the receiver form the form checks use (ScreenActionLambda kinds 0, 2, 4).
internal fun String.isEmail(): Boolean = com.belvavex.clp_revamp.modules.common.utils.isEmail(this)
internal fun String.isValidMobile(isDigitalService: Boolean = false): ValidationResult =
    com.belvavex.clp_revamp.modules.common.utils.isValidMobile(this, isDigitalService)
internal fun ValidationResult.isValid(): Boolean = isValid

/** The list filter shows for a logged-in customer only (VerifyLaterScreen's next click carries it on). */
internal fun app.api.UserInfoService2.shouldShowFilter(): Boolean = isLoggedIn()

/** The banner image code for a list of banners of any element type (ScreenActionLambda kind 3). */
@Suppress("UNCHECKED_CAST")
internal fun com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel.getBannerImageUrl(type: Int, bannerList: List<*>): String =
    getBannerImageUrl(type, bannerList as List<com.belvavex.clp_revamp.modules.common.models.BannerData>)

/** A button event under the names the verify-later lambdas give its fields. */
internal fun ButtonEvent(elementName: String, cid: String, label: String?, pageId: String, pageName: String, pageCategory: String) =
    analytics.event.ButtonEvent(name = elementName, eventId = cid, label = label, pageId = pageId, pageName = pageName, pageCategory = pageCategory)

// The text checks in the receiver form (FormTextWatcher).
internal fun String.isEnglish(): Boolean = com.belvavex.clp_revamp.modules.common.isEnglish(this)
internal fun String.isEnglishOrSymbolNumber(): Boolean = com.belvavex.clp_revamp.modules.common.isEnglishOrSymbolNumber(this)
/** The text with every [target] replaced (FormTextWatcher drops a leading space). */
internal fun replace(text: String, target: String, with: String): String = text.replace(target, with)
/** The loading overlay raised once more (the CO2 calculation of the REC purchase form). */
internal fun app.subscriptions.ProgressOverlay.increment() = acquire()
