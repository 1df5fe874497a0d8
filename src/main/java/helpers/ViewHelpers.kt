package helpers

import android.widget.Button
import android.widget.TextView
import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import rx.view.ViewClickObservable

/** The view helpers EBillingEditScreen calls by these names (UiHelpers' wrapTextView / wrapButton / newLeavePageAlert). */
object ViewHelpers {
    fun newLeavePageAlert(rightBarType: RightBarType, name: String): LeavePageAlertView =
        UiHelpers.newLeavePageAlert(rightBarType, name)

    fun textViewClicks(prev: TextView, name: String, element: TextView): ViewClickObservable =
        UiHelpers.wrapTextView(prev, name, element)

    fun buttonClicks(prev: Button, name: String, element: Button): ViewClickObservable =
        UiHelpers.wrapButton(prev, name, element)
}

/** The screen-action dispatcher (kind 7 is EBillingEditScreen's terms link). */
typealias ScreenActionLambda = app.analytics.ScreenActionLambda
