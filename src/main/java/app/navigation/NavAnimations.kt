package app.navigation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/**
 * The pop pair defaults to null, so a screen can give only push animations.
 */
data class NavAnimations(
    @AnimRes @AnimatorRes val pushAnimEnter: Int?,
    @AnimRes @AnimatorRes val pushAnimExit: Int?,
    @AnimRes @AnimatorRes val popAnimEnter: Int? = null,
    @AnimRes @AnimatorRes val popAnimExit: Int? = null
)
