package app.consumption.bindings

import kotlin.Pair

/**
 * Lambdas for Boolean flag handling.
 *
 * $returnUnit: Boolean -> Unit (drop flag)
 * $selectSecond: Pair<*, Boolean> -> Boolean (select flag)
 */
class ConsumptionFlagLambda(private val type: Int) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any {
        return when (type) {
            // Type 0 only checks that the value is a Boolean, then drops it. A null or non-Boolean
            // throws.
            0 -> {
                // Drop value
                p as Boolean
                Unit
            }
            else -> {
                // Type 1 returns the pair's second element, which must be a Boolean.
                val pair = p as Pair<*, *>
                pair.second as Boolean
            }
        }
    }

    companion object {
        val returnUnit = ConsumptionFlagLambda(0)
        val selectSecond = ConsumptionFlagLambda(1)
    }
}
