/*
 * Shared stateless predicate that accepts a code only when the global AppFlags.enabled flag is set
 * and the code is 7.
 */
package app.profile.callbacks

import config.AppFlags

class FlagEqualsSevenPredicate : (Int) -> Boolean {

    companion object {
        @JvmField
        val instance = FlagEqualsSevenPredicate()
    }

    override fun invoke(code: Int): Boolean {
        return AppFlags.enabled && code == 7
    }
}
