/*
 * Routes a value animator's frame updates to one of three handlers chosen by kind: 0 and 1 go to
 * the popup window's show and dismiss updates, and any other value writes the animated float into
 * an AnimatedFloatView and redraws its view.
 */
package com.belvavex.clp_revamp.modules.common.components.popupwindows

import android.animation.ValueAnimator

import anim.AnimatedFloatView

// Shared animator update listener; kind selects which handler receives the update.
class AnimatorUpdateDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> SmartPopupWindowUtils.onShowAnimatorUpdate(target as SmartPopupWindowUtils, animation)
            1 -> SmartPopupWindowUtils.onDismissAnimatorUpdate(target as SmartPopupWindowUtils, animation)
            else -> {
                val av = target as AnimatedFloatView
                // The cast assumes a float animator, and target must be of the type its kind
                // expects, or a ClassCastException is thrown.
                av.value = animation.animatedValue as Float
                av.view?.invalidate()
            }
        }
    }
}
