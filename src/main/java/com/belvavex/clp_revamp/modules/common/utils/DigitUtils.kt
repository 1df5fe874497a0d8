/*
 * Rounds floats above 1000 up to the next hundred (1234 becomes 1300) and those above 100 up to
 * the next ten, and maps a null Double to 0.0.
 */
package com.belvavex.clp_revamp.modules.common.utils

const val floatDigit = "%.2f"

fun Float.getLargestDigit(): Float =
    when {
        this > 1000 -> {
            val remainder: Float = 100 - (this % 100)
            this + remainder
        }
        this > 100 -> {
            val remainder: Float = 10 - (this % 10)
            this + remainder
        }
        else -> {
            this
        }
    }

fun Double?.orZero() = takeIf { it != null } ?: 0.0
