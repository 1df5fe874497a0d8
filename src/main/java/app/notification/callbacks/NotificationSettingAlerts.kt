package app.notification.callbacks

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.billing.callbacks.CallbackDispatcher
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus

/**
 * NotificationSettingScreen's dialog buttons: kind 0 = the percent wheel's cancel (the switches go back to
 * the stored settings), kind 1 = the alert's "go to setting" (opens the app's notification settings).
 */
class AutoPayErrorHandler(private val screen: NotificationSettingScreen, private val kind: Int) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        if (kind == 0) {
            screen.viewModel.reemitCustomerSettings()
        } else {
            val context = screen.requireContext()
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            screen.startActivity(intent)
        }
    }
}

// The alert's texts, actions and holder as NotificationSettingScreenLambda sets them.
fun IOSStyleAlertView.setTitleText(text: String) { titleText = text }
fun IOSStyleAlertView.setMessageText(text: String) { messageText = text }
fun IOSStyleAlertView.setPositiveText(text: String) { positiveText = text }
fun IOSStyleAlertView.setNegativeText(text: String) { negativeText = text }
fun IOSStyleAlertView.setScreenHolder(holder: CallbackDispatcher) { screenHolder = holder }
fun IOSStyleAlertView.Companion.setPositiveAction(action: (Dialog?, View?) -> Unit) { positiveAction = action }

/** PrimaryEmailUiUpdater's branch per EBillingEmailCheckStatus ordinal: 1 empty, 2 failed, 3 success, 4 waiting for check. */
object EBillingEmailCheckStatusMapping {
    val switchMapping: IntArray = IntArray(EBillingEmailCheckStatus.values().size).also {
        it[EBillingEmailCheckStatus.EMPTY.ordinal] = 1
        it[EBillingEmailCheckStatus.FAILED.ordinal] = 2
        it[EBillingEmailCheckStatus.SUCCESS.ordinal] = 3
        it[EBillingEmailCheckStatus.WAIT_FOR_CHECK.ordinal] = 4
    }
}
