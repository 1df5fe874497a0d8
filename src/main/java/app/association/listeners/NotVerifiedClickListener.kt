/*
 * Click handler for the not-verified screen, with the action chosen by n. With 0 or any unlisted
 * value it pops the route, and with 1 it goes to Home(0). With 2 it opens the ID-verification
 * prompt with default identity data.
 */
package app.association.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.discover.screens.AssociatedNotVerifiedScreen
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NotVerifiedClickListener(val screen: AssociatedNotVerifiedScreen, val n : Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when(n){
      0 -> {
        screen.router.pop()
      }
      1 -> {
        screen.router.navigate(MainRoute.Home(0))
      }
      2 -> {
        screen.router.navigate(MainRoute.HomePromptVerifyId("HomeScreen", IdentityStatusData()))
      }
      else -> {
        screen.router.pop()
      }
    }
  }
}
