/*
 * Four shared instances carry variants 0 to 3; invoke dispatches on the variant, and each branch
 * body is empty, so a call has no effect.
 */
package app.movein.callbacks

class UnitLambdaSingleton(private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
        }
    }

    companion object {
        val FIRST = UnitLambdaSingleton(0)
        val SECOND = UnitLambdaSingleton(1)
        val THIRD = UnitLambdaSingleton(2)
        val FOURTH = UnitLambdaSingleton(3)
    }
}
