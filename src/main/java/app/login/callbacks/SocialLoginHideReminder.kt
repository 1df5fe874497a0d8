/*
 * When invoked, hides the reminder layout and then makes two tracking calls: one to
 * ProfileCreationTracker and one through the screen with the Facebook label. The Unit argument is
 * unused.
 */
package app.login.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import analytics.event.ProfileCreationTracker

// Hides the reminder banner, tracks it and records the Facebook login
class SocialLoginHideReminder(private val screen: SocialLoginScreen) : Function1<Unit, Unit> {
    override fun invoke(ignored: Unit) {
        (screen.binding.bindingRemindCl as ConstraintLayout)
            .setVisibility(View.GONE)
        ProfileCreationTracker.trackEvent("SVD53Z")
        screen.trackThirdPartyLogin("ij7N2a", "Facebook")
    }
}
