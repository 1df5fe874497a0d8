package app.dialog

import java.io.Serializable

/**
 * Simple class to pass a single parameter
 */
data class SingleValueHolder(val value: Any?) : Serializable {

    /**
     * Wraps the value in parentheses, e.g. (42) or (null).
     */
    override fun toString(): String = "($value)"
}
