/*
 * Pushes values from a reactive source into the edit-postal-address screen. With kind 0 a
 * millisecond timestamp becomes a yyyy-MM-dd hint; any other kind toggles the submit button.
 */
package app.notification.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.notification.screen.EditPostalAddressScreen
import java.util.Date
import kotlin.jvm.internal.Lambda

class EditPostalAddressBinder(val screen: EditPostalAddressScreen, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the value must be a Long, and for the other kinds a Boolean, or the
                // cast throws.
                val time = value as Long
                val hintText = screen.binding.hintText
                hintText.setText(DateUtils.dateToString(Date(time), "yyyy-MM-dd"))
            }
            else -> {
                val enabled = value as Boolean
                screen.binding.submitButton.isEnabled = enabled
            }
        }
    }
}
