package app.ui.actions

import android.view.View
import com.belvavex.clp_revamp.modules.discover.components.ActiveAccountRequireAlertView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * This class implements the click listener for the active account. It is responsible for calling
 * the appropriate logic on clicks
 *
 * @param alertView the active account alert view.
 * @param actionType the action type.
 */
class ActiveAccountAlertClickListener(
    private val alertView: ActiveAccountRequireAlertView,
    private val actionType: Int
) : View.OnClickListener {
  /**
   * Every action type dismisses the dialog if one is shown; 0 then goes Home, 1 only dismisses,
   * any other value opens move-in.
   */
  override fun onClick(v: View?) {
    when (actionType) {
      0 -> {
        alertView.dialog?.dismiss()
        alertView.mainRouter.navigateTo(MainRoute.Home(0))
      }
      1 -> alertView.dialog?.dismiss()
      else -> {
        alertView.dialog?.dismiss()
        alertView.mainRouter.navigateTo(MainRoute.MoveIn())
      }
    }
  }
}
