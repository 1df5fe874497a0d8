/*
 * Routes a tapped settings row to its screen, using Language values as row identifiers. The
 * language row logs a screen view, signals the click, turns off the user-info refresh flag and
 * opens the language list with a profile entrance. Change password logs a view and navigates,
 * while the fingerprint row opens the biometric terms without tracking. Any other value does
 * nothing.
 */
package app.profile

import app.profile.forms.Language
import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.languageClicked
import com.belvavex.clp_revamp.modules.profile.screen.shouldRefresh

class SettingsItemSelectHandler(private val owner: SettingsViewModel) : (Language) -> Unit {
    override fun invoke(item: Language) {
        val item1 = item
        // These are separate ifs, but one value can match at most one of them.
        if (item1 == Language.Language) {
            Trackers.trackScreen(
                ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.ProfileAppsettingsChangeLanguagePage),
                ClpTaggingUtils.getParameters()
            )
            owner.state.languageClicked.accept(kotlin.Unit)

            owner.userInfoServiceV2.shouldRefresh = false
            owner.router.navigate(MainRoute.LanguageList(EntranceSource.Profile))
        }
        if (item1 == Language.ChangePassword) {
            Trackers.trackScreen(
                ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.ProfileAppsettingsChangepassword),
                ClpTaggingUtils.getParameters()
            )
            owner.router.navigate(MainRoute.ChangePassword())
        }
        if (item1 == Language.FingerprintId) {
            owner.router.navigate(MainRoute.BiometricTnc())
        }
    }
}
