/*
 * Keeps the preferences screen's email state in step with the email field, revalidating and
 * refreshing the UI on every edit and sending a flow-specific analytics event.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen

internal class PreferencesEmailWatcher(private val screen: SetPreferencesScreen) : TextWatcher {
    override fun afterTextChanged(it: Editable?) {
        screen.email = it.toString()
        screen.isEmailValid = isEmail(it.toString())
        screen.updateEmailState()
        screen.refreshUi()
        // A blank entry, such as spaces only, marks the marketing email for clearing.
        screen.moveInModel.clearMarketingEmail = screen.email.isBlank()
        // A null flow type matches neither branch, so no event is sent; move-in flows pick one of
        // two codes depending on whether either client-link flag is true.
        val moveFlowType = screen.moveInModel.moveFlowType ?: ""
        if (moveFlowType == "MOVE_FLOW_MOVE_IN") {
            if (screen.moveInModel.isClientLink == true || screen.moveInModel.isClientLinkNrt == true) {
                AnalyticsReporter.send("Q9ZADE")
            } else {
                AnalyticsReporter.send("X1Z7IT")
            }
        } else if (moveFlowType == "MOVE_FLOW_HOME_MOVE") {
            analytics.Analytics.logEvent("O49EZ8")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
