/*
 * Type 0 pops back; any other type opens the shop account-creation URL with an empty second
 * argument.
 */
package app.velvivel.points

import android.view.View
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsRegisterScreen

class PointsRegisterClickListener(
  private val screen: VelvivelPointsRegisterScreen,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      0 -> screen.router.pop()
      else -> screen.openLink("https://www.shop.example/{language}/customer/account/create/?frmPartnerApp=true", "")
    }
  }
}
