package app.electricity.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityFormBinding as RecyclerFormBinding
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen

class ReminderVisibilityHandler(private val screen: ElectricityServiceScreen) : Function1<Boolean, Unit> {
    override fun invoke(hideRemind: Boolean) {
        // On a hide request, clear the reminder and the number error, then reset the flag
        if (hideRemind) {
            screen.binding().bindingRemindCl.visibility = View.GONE
            (screen.binding().content as RecyclerFormBinding).numberErrorTv.visibility = View.GONE
            // A false value, including this reset, leaves both views as they are.
            screen.viewModel().output.hideBindingRemind.accept(false)
        }

    }
}
