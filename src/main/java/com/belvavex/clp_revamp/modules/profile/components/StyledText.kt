/*
 * Sealed styled text whose Normal case pairs a string with an ItemSize and an ARGB color int.
 */
package com.belvavex.clp_revamp.modules.profile.components

import androidx.annotation.ColorInt

sealed class StyledText {
    data class Normal(
        val text: String,
        val style: ItemSize,
        @ColorInt val color: Int,
    ) : StyledText()
}
