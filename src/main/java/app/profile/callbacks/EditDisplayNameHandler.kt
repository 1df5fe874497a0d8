/*
 * Callback for the edit display name screen, with caseId choosing the role. Case 0 logs the save
 * click, records on the shared user profile whether the text differs from originalNickName, and
 * returns the current text. Case 1 reacts to a status string: only "showSuccess" opens a
 * non-cancelable success alert, logs a page view and starts a dismiss timer. Other cases pass the
 * input string to the screen's error handler.
 */
package app.profile.callbacks

import analytics.event.PageViewEvent
import app.analytics.events.ProfileManagementClickEvent
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.components.SuccessSignAlertView
import com.belvavex.clp_revamp.modules.profile.screen.EditDisplayNameScreen
import analytics.event.Tracking

class EditDisplayNameHandler(private val screen: EditDisplayNameScreen, private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        return when (caseId) {
            0 -> {
                Tracking.track(
                    ProfileManagementClickEvent(
                        actionName = "update_display_name",
                        actionTrackingId = "3ZyesH",
                        displayName = "Get in touch",
                        pageTrackingId = "c7r6Cb",
                        pageName = "profile_management_edit_display_name"
                    )
                )
                val text = screen.binding.nicknameEditText.text.toString()
                val changed = screen.originalNickName != text
                screen.userProfileLazy.value.nickNameChanged = changed
                screen.binding.nicknameEditText.text.toString()
            }
            1 -> {
                if (data as String == "showSuccess") {
                    screen.userProfileLazy.value.successShown = true
                    val alert = SuccessSignAlertView()
                    // fragmentManager is set on the SuccessSignAlertView companion, so this
                    // assignment affects every alert shown afterwards, not just this one.
                    SuccessSignAlertView.fragmentManager = screen.requireActivity().supportFragmentManager
                    alert.mIsCancelable = false
                    // Each flag is mirrored into the fragment arguments; when arguments is null,
                    // the ?. skips the write and only the field keeps the value.
                    alert.arguments?.putBoolean("mIsCancelable", alert.mIsCancelable)
                    alert.mCanceledOnTouchOutside = false
                    alert.arguments?.putBoolean("mCanceledOnTouchOutside", alert.mCanceledOnTouchOutside)
                    alert.mMessage = LanguageStrings.get(2131756872)
                    alert.arguments?.putString("mMessage", alert.mMessage)
                    alert.showSafely()
                    Tracking.trackPage(
                        PageViewEvent(
                            "g4gtDa",
                            "profile_management_updated_display_name",
                            "profile_management"
                        )
                    )
                    // The timer is created once and stored on the screen, so a later "showSuccess"
                    // restarts that first timer, still built with the first alert, rather than
                    // building a new one.
                    val timer = screen.countDownTimer ?: SuccessDismissTimer(alert, screen).also {
                        screen.countDownTimer = it
                    }
                    timer.start()
                }
                Unit
            }
            else -> {
                val error = data as String
                screen.screenErrorHandler(error)
                Unit
            }
        }
    }
}
