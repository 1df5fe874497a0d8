/*
 * Applies a move-in link check result to the expired-link screen. The overdue, canceled and
 * submitted flags are tested in that order, and the first that is true decides. Overdue only shows
 * the content. Canceled and submitted fill the title, description, terms link and button from
 * language strings, with a LinkExpiredFeedbackOpener bound to the screen handling the terms link.
 * When all three flags are false, the content is hidden and the user is sent on according to login
 * state, move-in permission and tariff type.
 */
package app.movein.callbacks

import app.movein.callbacks.LinkExpiredFeedbackOpener as FeedbackWebviewOpener
import app.movein.callbacks.LinkExpiredFeedbackOpener as FeedbackLogAndOpen
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.common.language.LanguageResolver
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLinkExpiredScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Applies the result of a move-in link check to the expired-link screen.
 */
class MoveInLinkCheckHandler(val screen: MoveInLinkExpiredScreen) : (MoveInLinkCheckData?) -> Unit {
    override fun invoke(result: MoveInLinkCheckData?) {
        // A null result changes nothing on the screen.
        if (result != null) {
            with(screen) {
                with(binding) {
                    // For example, hasOverDue true with hasCanceled true only makes the content
                    // visible and leaves the texts untouched. If any flag is null and none is
                    // true, no branch runs and the screen stays as it was.
                    if (result.hasOverDue == true) {
                        (contentLL as LinearLayout).visibility = if (result.hasOverDue == true) View.VISIBLE else View.GONE
                    } else if (result.hasCanceled == true) {
                        (contentLL as LinearLayout).visibility = View.VISIBLE
                        (titleText as TextView).text = LanguageStrings.string(2131759481)
                        (descriptionText as TextView).text = LanguageStrings.string(2131759482)
                        (termsText as ClpTermsTextView).applyHyperLink(
                            LanguageStrings.string(2131759483),
                            LanguageStrings.string(2131759484),
                            "",
                            false,
                            2131099865,
                            FeedbackWebviewOpener(screen)
                        )
                        (actionButton as Button).text = LanguageStrings.string(2131760109)

                    } else if (result.hasSubmitted == true) {
                        (contentLL as LinearLayout).visibility = View.VISIBLE
                        (titleText as TextView).text = LanguageStrings.string(2131760113)
                        (descriptionText as TextView).text = LanguageStrings.string(2131760110)
                        (termsText as ClpTermsTextView).applyHyperLink(
                            LanguageStrings.string(2131760112),
                            LanguageStrings.string(2131760111),
                            "",
                            false,
                            2131099865,
                            FeedbackLogAndOpen(screen)
                        )
                        (actionButton as Button).text = LanguageStrings.string(2131760109)
                    } else if (result.hasOverDue == false && result.hasSubmitted == false && result.hasCanceled == false) {
                        (contentLL as LinearLayout).visibility = View.GONE
                        // linkCheckLazy is created on the first access to value. Login state
                        // decides between in-app routing and the web or login page.
                        if (linkCheckLazy.value.isLoggedIn()) {
                            // A null serviceAvailable or permission object leaves moveIn
                            // unmatched, so the user goes to the root rather than to move-in.
                            val nonFitButtonPermission = viewModel.userInfoServiceV2.serviceAvailable?.nonFitButtonPermission
                            if (nonFitButtonPermission?.moveIn == true) {
                                // Only the exact string residential takes the first route, and any
                                // other value, null included, takes the second.
                                if (result.tariffType == "residential") {
                                    viewModel.router.navigateTo(MainRoute.MoveIn(true, false))
                                } else {
                                    viewModel.router.navigateTo(MainRoute.MoveIn(false, true))
                                }
                            } else {
                                // Leaving through this branch or the logged-out web branch
                                // replaces the stored check data with a fresh instance, while the
                                // login branch keeps it.
                                viewModel.userInfoServiceV2.moveInLinkCheckData = MoveInLinkCheckData()
                                viewModel.router.popToRoot()
                            }
                        } else {
                            // When logged out, only exactly non-residential opens the web page.
                            // Residential, null or any other value goes to the login landing.
                            if (result.tariffType == "non-residential") {
                                // The {language} placeholder becomes the URL path of the current
                                // app language as given by LanguageResolver.
                                val baseUrl =
                                    "https://www.power-utility.example/services/{language}/prelogin/move-in-landing?isClientLink=true&action=agent&refer="
                                        .replace("{language}", LanguageResolver.fromCode(LocaleManager.currentLanguage).urlPath)
                                // linkCip is appended unencoded after the trailing refer=
                                // parameter.
                                val url = "${baseUrl}$linkCip"
                                viewModel.userInfoServiceV2.moveInLinkCheckData = MoveInLinkCheckData()
                                // MoveInLinkUrlHandler takes such a URL string. It opens only
                                // non-blank values and afterwards pushes an empty string into this
                                // same openUrl output.
                                viewModel.outputs.openUrl.accept(url)
                            } else {
                                (keychainModule as KeychainModuleUtils).putPreference(
                                    result.hasEmailRegister == false,
                                    "IS_CREATE_PROFILE_IN_LOGIN_PAGE"
                                )
                                // The preference written above is true only when hasEmailRegister
                                // is exactly false, while true or null store false. It is written
                                // before the navigation to the login landing.
                                viewModel.router.navigateTo(MainRoute.LoginLanding())
                            }

                        }
                    }
                }
            }
        }
    }
}
