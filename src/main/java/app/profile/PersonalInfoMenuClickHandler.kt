/*
 * Handles a tap on a personal-information menu item by logging analytics and navigating to the
 * matching screen. The item is cast to Language and matched by value, and most branches record a
 * PersonalDetailsEvent, a screen view or both before asking the router for a route. Identity
 * status is the only branch that reads view-model state, and it may not navigate at all. A null
 * item, or one with no branch, does nothing.
 */
package app.profile

import app.analytics.events.PersonalDetailsEvent
import app.profile.forms.Language
import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData

class PersonalInfoMenuClickHandler(private val presenter: PersonalInfoViewModel) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // A non-null value of another type throws on this cast; null falls through to the empty
        // else.
        when (item as Language?) {
            Language.EDIT_MOBILE -> {
                Tracking.track(PersonalDetailsEvent("mobile_number_edit", "i9RpFy", "Edit"))
                Trackers.trackScreen(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.ProfilePersonalInformationEditmobilenumber), ClpTaggingUtils.getParameters())
                presenter.router.navigateTo(MainRoute.EditMobile("PROFILE_MOBILE"))
            }
            Language.EDIT_LANDLINE -> {
                Trackers.trackScreen(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.ProfilePersonalInformationEditlandline), ClpTaggingUtils.getParameters())
                presenter.router.navigateTo(MainRoute.EditLandline())
            }
            Language.EDIT_EMAIL -> {
                Tracking.track(PersonalDetailsEvent("email_edit", "YVpU3P", "Edit"))
                Trackers.trackScreen(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.ProfilePersonalInformationEditemailaddress), ClpTaggingUtils.getParameters())
                presenter.router.navigateTo(MainRoute.EditEmail("PROFILE_EMAIL"))
            }
            // Bill language opens the shared language list with the bill entrance source.
            Language.BILL_LANGUAGE -> {
                Trackers.trackScreen(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.ProfilePersonalInformationBilllanguage), ClpTaggingUtils.getParameters())
                presenter.router.navigateTo(MainRoute.LanguageList(EntranceSource.Bill))
            }
            Language.IDENTITY_STATUS -> {
                // A null identity value makes the tap a no-op.
                val data = presenter.output.identityInfo.value as IdentityStatusData?
                data?.let {
                    var tag: String? = data.tag
                    // Only the "Unverified" and "Unsubmitted" tags open verification; a tag of
                    // "Verified" or null maps to null, so no navigation happens.
                    val status = when (tag) {
                        "Unverified", "Unsubmitted" -> tag
                        else -> null
                    }
                    status?.apply {
                        // Passes the whole identity data, not the tag, together with the source
                        // screen name.
                        presenter.router.navigateTo(MainRoute.OnlyVerifyIdentity("PersonalInformationScreen", it))
                    }
                }
            }
            // The display name, password, third-party and delete-account items log an event but
            // record no screen view.
            Language.DISPLAY_NAME -> {
                Tracking.track(PersonalDetailsEvent("display_name_edit", "Mz4yuM", "Edit"))
                presenter.router.navigateTo(MainRoute.EditDisplayName())
            }
            Language.CHANGE_PASSWORD -> {
                Tracking.track(PersonalDetailsEvent("change_password", "pg40ny", "Change password"))
                presenter.router.navigateTo(MainRoute.ChangePassword())
            }
            Language.THIRD_PARTY_AUTH -> {
                Tracking.track(PersonalDetailsEvent("third_party_authentication", "sAX2b3", "Third Party Authentication "))
                presenter.router.navigateTo(MainRoute.ThirdPartyAuthentication())
            }
            Language.DELETE_ACCOUNT -> {
                Tracking.track(PersonalDetailsEvent("delete_account", "L4Uxfb", "Delete account"))
                presenter.router.navigateTo(MainRoute.DeleteAccount())
            }
            else -> {}
        }
    }
}
