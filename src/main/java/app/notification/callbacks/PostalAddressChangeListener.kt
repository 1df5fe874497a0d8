/*
 * Forwards a picked region to the screen's view model; of the four callback arguments, only the
 * new item string is used.
 */
package app.notification.callbacks

import com.belvavex.clp_revamp.modules.notification.screen.EditPostalAddressScreen
import kotlin.jvm.internal.Lambda

class PostalAddressChangeListener(val screen: EditPostalAddressScreen) : Lambda<Unit>(4), (Int, String?, Int, String) -> Unit {
    override fun invoke(index: Int, oldItem: String?, position: Int, newItem: String) {
        screen.viewModel.output.selectRegion.accept(newItem)
    }
}
