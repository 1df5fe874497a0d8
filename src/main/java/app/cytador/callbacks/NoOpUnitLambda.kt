/*
 * No-argument action that does nothing for any branch. Its companion holds three shared instances
 * of arity 0, for branches 0, 1 and 2, and exposes them as named link actions.
 */
package app.cytador.callbacks

import kotlin.jvm.internal.Lambda

class NoOpUnitLambda(
    arity: Int,
    private val branch: Int,
) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val first = NoOpUnitLambda(0, 0)

        @JvmField
        val second = NoOpUnitLambda(0, 1)

        @JvmField
        val third = NoOpUnitLambda(0, 2)

        // The links of the ineligible and quota-full pages do nothing.
        val ineligibleLinkAction get() = first
        val quotaFullLinkAction get() = second
        /**
         * The submit link action is the third instance and also does nothing.
         */
        val submitLinkAction get() = third
    }
}
