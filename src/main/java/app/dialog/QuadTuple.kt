/*
 * Serializable holder of four untyped values.
 */
package app.dialog

import java.io.Serializable

/**
 * Simple class to pass 4 parameters
 */
data class QuadTuple(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Serializable {

    /**
     * Renders as (a, b, c, d), for example (1, null, x, 2).
     */
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
