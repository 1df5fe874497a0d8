package anim

import android.view.View

/** A float that an animator drives, and the view redrawn with it. */
class AnimatedFloatView(var view: View?) {
    var value: Float = 0f
}
