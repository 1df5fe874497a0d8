/*
 * A generic five-value tuple whose toString prints the values in parentheses, comma-separated.
 */
package app.dialog

import java.io.Serializable

data class Quintuple<A, B, C, D, E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) : Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
