/*
 * Selection callback for PreLoginMoveInLandingScreen whose target field is fixed by mode at
 * construction. Of its four arguments, only the third, a Number, is read.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.PreLoginMoveInLandingScreen

internal class MoveInLandingIndexHandler(private val screen: PreLoginMoveInLandingScreen, val mode: Int) :
    Function4<Number, String?, Number, String, Unit> {
    override fun invoke(
        first: Number,
        name: String?,
        second: Number,
        third: String,
    ) {
        // Mode 0 stores the value as the customer type and refreshes spinner visibility, and any
        // other mode stores it as the ID type index. toInt truncates, so 2.9 becomes 2.
        when (mode) {
            0 -> {
                screen.selectedCustomerType = second.toInt()
                screen.updateSpinnerVisibility()
            }
            else -> {
                screen.idTypeIndex = second.toInt()
            }
        }
    }
}
