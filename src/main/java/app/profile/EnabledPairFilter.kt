/*
 * Filters pairs by the view model's nextBtnEnable state, not by their contents.
 */
package app.profile

import app.profile.RegisterAccountViewModel as RegisterAccountViewModel1

internal class EnabledPairFilter(
    private val holder: RegisterAccountViewModel1
) : (Pair<*, *>) -> Boolean {

    /**
     * A null value counts as false.
     */
    override fun invoke(p1: Pair<*, *>): Boolean =
        holder.state.nextBtnEnable.value == true
}
