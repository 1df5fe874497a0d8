/*
 * Step predicate that is true only when AppFlags.enabled is false and the step equals 7.
 */
package app.profile.callbacks

import config.AppFlags

class SevenStepPredicate : (Int) -> Boolean {

    companion object {
        @JvmField
        val INSTANCE = SevenStepPredicate()
    }

    override fun invoke(step: Int): Boolean {
        return !AppFlags.enabled && step == 7
    }
}
