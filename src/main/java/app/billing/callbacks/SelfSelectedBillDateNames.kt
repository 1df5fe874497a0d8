package app.billing.callbacks

import android.widget.TextView
import app.billing.binding.LoginLandingBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.screen.SelfSelectedBillDateScreen

// TradeClazzMapper's names on SelfSelectedBillDateScreen: the bill date text (view3, which the binding only checks for),
// the change-preferred-date link (firstText) and the screen's contract account.
internal val LoginLandingBinding.billDateTv: TextView get() = root.requireViewById(R.id.view3)
internal val LoginLandingBinding.changePreferredBillDateTv: TextView get() = firstText as TextView
internal val SelfSelectedBillDateScreen.account: String get() = caNumber
